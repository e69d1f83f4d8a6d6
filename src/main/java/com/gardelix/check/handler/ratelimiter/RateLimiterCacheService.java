/*
 * Declares a store of RateLimiterService instances keyed by method, with two separate sets, plain
 * and dynamic, each read and written on its own, and one call to clear.
 */
package com.gardelix.check.handler.ratelimiter;

/**
 * 限流配置缓存接口
 */
public interface RateLimiterCacheService {

    RateLimiterService get(String method);

    void set(String method, RateLimiterService rateRateLimiterService);

    RateLimiterService getDynamic(String method);

    void setDynamic(String method, RateLimiterService rateRateLimiterService);

    void clear();
}

/*
 * Declares keyed storage of rate limiter instances in two separate spaces, plain and dynamic, plus
 * a clear operation.
 */
package com.gardelix.ratelimiter;

import com.gardelix.check.handler.ratelimiter.RateLimiterService;

/**
 * 流控配置缓存存储接口
 */
public interface RateLimiterCacheService {
    RateLimiterService get(String key);

    void set(String key,RateLimiterService rateLimiterService);

    RateLimiterService getDynamic(String key);

    void setDynamic(String key,RateLimiterService rateLimiterService);

    void clear();
}

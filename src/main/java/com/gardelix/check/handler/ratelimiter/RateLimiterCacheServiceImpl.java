/*
 * Keeps two separate in-memory registries of rate limiter objects keyed by a method string, one
 * for limiters set normally and one for dynamic ones. A lookup returns null when nothing was
 * stored under that key, and clear empties both registries.
 */
package com.gardelix.check.handler.ratelimiter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RateLimiterCacheServiceImpl implements RateLimiterCacheService {

    /**
     * Backed by ConcurrentHashMap, so a null key or a null limiter throws NullPointerException.
     */
    private final Map<String, RateLimiterService> rateLimiters = new ConcurrentHashMap<>();

    private final Map<String, RateLimiterService> dynamicRateLimiters = new ConcurrentHashMap<>();

    @Override
    public RateLimiterService get(String method) {
        return rateLimiters.get(method);
    }

    @Override
    public void set(String method, RateLimiterService rateRateLimiterService) {
        rateLimiters.put(method, rateRateLimiterService);
    }

    @Override
    public RateLimiterService getDynamic(String method) {
        return dynamicRateLimiters.get(method);
    }

    @Override
    public void setDynamic(String method, RateLimiterService rateRateLimiterService) {
        dynamicRateLimiters.put(method, rateRateLimiterService);
    }

    @Override
    public void clear() {
        rateLimiters.clear();
        dynamicRateLimiters.clear();
    }
}

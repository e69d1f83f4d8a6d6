/*
 * Applies an annotation's rate limit rule to a key, optionally narrowed by a source.
 */
package com.gardelix.ratelimiter;

import com.gardelix.ratelimiter.anotation.RateLimiter;

public interface RateLimiterFlowService {
    void limit(RateLimiter rateLimiter,String key);

    void limit(RateLimiter rateLimiter,String key,String source);
}

/*
 * Declares a limiter whose single call reports whether the current call may go ahead.
 */
package com.gardelix.check.handler.ratelimiter;

/**
 * 限流接口
 */
public interface RateLimiterService {

    boolean check();

}

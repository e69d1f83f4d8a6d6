/*
 * Declares a Redis-backed limit check keyed by method, taking rate, capacity and perUser, which
 * may fail with IOException.
 */
package com.gardelix.check.handler.ratelimiter;

import java.io.IOException;

/**
 * Redis限流接口
 */
public interface RedisRateLimiterService {

    boolean check(String method, int rate, int capacity, int perUser) throws IOException;

}

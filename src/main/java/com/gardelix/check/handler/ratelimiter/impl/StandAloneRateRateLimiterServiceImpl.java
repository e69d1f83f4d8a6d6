/*
 * Wraps a Guava RateLimiter built from a permits-per-second rate, optionally with a warm-up period
 * in milliseconds. check either blocks until a permit is free or tries for one within waitLimit,
 * depending on the sync flag set at construction.
 */
package com.gardelix.check.handler.ratelimiter.impl;

import com.gardelix.check.handler.ratelimiter.RateLimiterService;
import com.google.common.util.concurrent.RateLimiter;

import java.util.concurrent.TimeUnit;

/**
 * 单机限流实现
 */
public class StandAloneRateRateLimiterServiceImpl implements RateLimiterService {

    private RateLimiter rateLimiter;

    private boolean sync = false;

    /**
     * Milliseconds tryAcquire may wait for a permit; the default 0 makes the try return at once.
     */
    private Long waitLimit = 0L;

    public StandAloneRateRateLimiterServiceImpl(double permitsPerSecond, Long warmupPeriod, Boolean sync, Long waitLimit) {
        if (sync != null) {
            this.sync = sync;
        }
        if (waitLimit != null) {
            this.waitLimit = waitLimit;
        }
        if (warmupPeriod != null) {
            // Warm-up form: the issued rate ramps up to permitsPerSecond over warmupPeriod
            // milliseconds instead of starting at full speed.
            rateLimiter = RateLimiter.create(permitsPerSecond, warmupPeriod, TimeUnit.MILLISECONDS);
        } else {
            rateLimiter = RateLimiter.create(permitsPerSecond);
        }

    }

    @Override
    public boolean check() {
        if (rateLimiter == null) {
            return true;
        }
        if (!sync) {
            // Returns false when no permit frees up within waitLimit milliseconds.
            return rateLimiter.tryAcquire(1, waitLimit, TimeUnit.MILLISECONDS);
        } else {
            // Blocking mode waits as long as needed, so this branch never rejects.
            rateLimiter.acquire(1);
            return true;
        }
    }

}

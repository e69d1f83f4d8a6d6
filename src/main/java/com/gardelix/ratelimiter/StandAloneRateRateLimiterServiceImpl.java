/*
 * Wraps a Guava RateLimiter as an in-process limiter taking one permit per check. In non-blocking
 * mode it waits at most waitLimit milliseconds for a permit; in blocking mode it waits as long as
 * needed.
 */
package com.gardelix.ratelimiter;

import com.gardelix.check.handler.ratelimiter.RateLimiterService;
import com.google.common.util.concurrent.RateLimiter;

import java.util.concurrent.TimeUnit;

/**
 * 单机版流控配置实现类
 * 基于google rate使用令牌算法实现，有预热之类的配置
 */
public class StandAloneRateRateLimiterServiceImpl implements RateLimiterService {
    private RateLimiter rateLimiter;
    private boolean sync = false;
    private Long waitLimit = 0L;

    public StandAloneRateRateLimiterServiceImpl(double rate, Long warmPeriod, Boolean useSyncRequest, Long wait) {
        if (useSyncRequest != null) {
            sync = useSyncRequest;
        }
        if (wait != null) {
            waitLimit = wait;
        }
        if (warmPeriod != null) {
            // With a warm-up period in milliseconds, Guava ramps the permit rate up gradually
            // instead of starting at full rate.
            rateLimiter = RateLimiter.create(rate, warmPeriod, TimeUnit.MILLISECONDS);
        } else {

            rateLimiter = RateLimiter.create(rate);
        }
    }

    @Override
    public boolean check() {
        if (rateLimiter == null) {
            return true;
        }
        if (!sync) {
            // With the default waitLimit of 0, tryAcquire answers immediately without waiting.
            return rateLimiter.tryAcquire(1, waitLimit, TimeUnit.MILLISECONDS);
        }
        // acquire blocks until a permit is free, so blocking mode always passes, only later.
        rateLimiter.acquire(1);
        return true;
    }
}

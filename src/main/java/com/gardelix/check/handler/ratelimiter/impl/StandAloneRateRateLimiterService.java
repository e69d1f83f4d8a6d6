/*
 * Wraps one Guava RateLimiter for one JVM and answers whether a call may pass, either by waiting
 * up to a time limit or by blocking until a permit is free.
 */
package com.gardelix.check.handler.ratelimiter.impl;

import com.gardelix.check.handler.ratelimiter.RateLimiterService;
import com.google.common.util.concurrent.RateLimiter;

import java.util.concurrent.TimeUnit;

/**
 * 说明: 流量控制服务的单机实现
 */
public class StandAloneRateRateLimiterService implements RateLimiterService {

    /**
     * 限流用的 RateLimiter
     */
    private RateLimiter rateLimiter;
    /**
     * 是否同步
     */
    private boolean sync = false;

    /**
     * 如果不为0，则说明没有获取到令牌，需要至多等待的时间
     */
    private Long waitLimit = 0L;

    /**
     * @param permitsPerSecond 稳定之后的qps
     * @param warmupPeriod     预热时间，单位毫秒
     * @param sync             是否同步
     * @param waitLimit        获取令牌至多等待的时间，单位毫秒
     */
    public StandAloneRateRateLimiterService(double permitsPerSecond, Long warmupPeriod, Boolean sync, Long waitLimit) {
        // A null sync keeps the default false, so check uses the non-blocking tryAcquire path.
        if (sync != null) {
            this.sync = sync;
        }

        if (waitLimit != null) {
            this.waitLimit = waitLimit;
        }

        if (warmupPeriod != null) {
            // With warmupPeriod 5000 the rate climbs to permitsPerSecond over five seconds instead
            // of starting at full speed.
            rateLimiter = RateLimiter.create(permitsPerSecond, warmupPeriod, TimeUnit.MILLISECONDS);
        } else {
            rateLimiter = RateLimiter.create(permitsPerSecond);
        }
    }

    @Override
    public boolean check() {
        // 无限流配置
        if (rateLimiter == null) {
            return true;
        }

        boolean token;

        if (!sync) {
            // With waitLimit 0 this answers at once; with 200 it waits up to 200 ms, returning
            // false if no permit frees up in time.
            token = rateLimiter.tryAcquire(1, waitLimit, TimeUnit.MILLISECONDS);
        } else {
            //同步模式不会失败，只会trottle
            rateLimiter.acquire(1);
            token = true;
        }

        return token;
    }
}

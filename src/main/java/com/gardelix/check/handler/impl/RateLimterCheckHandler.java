/*
 * Applies a per-method rate limit when the rule map has a rate map. If a RedisRateLimiterService
 * bean is present, each call asks it, passing the integer rate, capacity and perUser settings.
 * Otherwise a standalone limiter is created on first use, cached by method key in
 * RateLimiterCacheService, and reused until that cache is cleared, as a remote rule push does. A
 * refused call fails with the rate map's code and msg.
 */
package com.gardelix.check.handler.impl;

import com.gardelix.check.configparser.bean.CheckConfig;
import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.handler.CheckHandler;
import com.gardelix.check.handler.ratelimiter.RateLimiterCacheService;
import com.gardelix.check.handler.ratelimiter.RateLimiterService;
import com.gardelix.check.handler.ratelimiter.RedisRateLimiterService;
import com.gardelix.check.handler.ratelimiter.impl.StandAloneRateRateLimiterService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 方法限流：有 RedisRateLimiterService bean 时走 Redis，否则单机限流
 */
public class RateLimterCheckHandler implements CheckHandler {

    @Autowired
    private RateLimiterCacheService rateLimiterCacheService;

    @Autowired(required = false)
    private RedisRateLimiterService redisRateLimiterService;

    @Override
    public CheckResult check(CheckConfig checkConfig, Map<String, Object> param) {
        Map<String, Object> rate = (Map<String, Object>) MapUtils.getMap(checkConfig.getConfig(), "rate");
        if (rate == null) {
            return new CheckResult(true);
        }
        return pass(checkConfig.getMethod(), rate) ? new CheckResult(true)
                : CheckResult.fail(MapUtils.getString(rate, "code"), MapUtils.getObject(rate, "msg"));
    }

    private boolean pass(String key, Map<String, Object> rate) {
        if (redisRateLimiterService != null) {
            try {
                // getIntValue yields 0 for missing keys, so an absent capacity or perUser is sent
                // as 0. An IOException is rethrown unchecked and aborts the call instead of
                // failing the check.
                return redisRateLimiterService.check(key, MapUtils.getIntValue(rate, "rate"),
                        MapUtils.getIntValue(rate, "capacity"), MapUtils.getIntValue(rate, "perUser"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        RateLimiterService rateLimiterService = rateLimiterCacheService.get(key);
        if (rateLimiterService == null) {
            // A missing rate becomes 0, while absent warmupPeriod, sync and waitLimit are passed
            // as null.
            rateLimiterService = new StandAloneRateRateLimiterService(MapUtils.getDoubleValue(rate, "rate"),
                    MapUtils.getLong(rate, "warmupPeriod"), MapUtils.getBoolean(rate, "sync"), MapUtils.getLong(rate, "waitLimit"));
            rateLimiterCacheService.set(key, rateLimiterService);
        }
        return rateLimiterService.check();
    }
}

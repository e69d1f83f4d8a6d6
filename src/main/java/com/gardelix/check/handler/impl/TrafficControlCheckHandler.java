/*
 * Rate-limits per source. The key joins the method with the value of the parameter that the
 * traffic map's source names, and each distinct key gets its own standalone limiter, stored
 * through the dynamic side of RateLimiterCacheService. A limiter is built on first use from the
 * rate setting alone and then reused. A refused call fails with the traffic map's code and msg.
 */
package com.gardelix.check.handler.impl;

import com.gardelix.check.configparser.bean.CheckConfig;
import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.handler.CheckHandler;
import com.gardelix.check.handler.ratelimiter.RateLimiterCacheService;
import com.gardelix.check.handler.ratelimiter.RateLimiterService;
import com.gardelix.check.handler.ratelimiter.impl.StandAloneRateRateLimiterService;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 按来源限流：source 所指参数的每个值各有一个限流器
 */
public class TrafficControlCheckHandler implements CheckHandler {

    @Autowired
    private RateLimiterCacheService rateLimiterCacheService;

    @Override
    public CheckResult check(CheckConfig checkConfig, Map<String, Object> param) {
        Map<String, Object> traffic = (Map<String, Object>) MapUtils.getMap(checkConfig.getConfig(), "traffic");
        if (traffic == null) {
            return new CheckResult(true);
        }
        // A missing source parameter becomes the text null, so all such calls share one limiter,
        // for example under key "svc.m:null".
        String key = checkConfig.getMethod() + ":" + MapUtils.getObject(param, MapUtils.getString(traffic, "source"));
        RateLimiterService rateLimiterService = rateLimiterCacheService.getDynamic(key);
        if (rateLimiterService == null) {
            rateLimiterService = new StandAloneRateRateLimiterService(MapUtils.getDoubleValue(traffic, "rate"), null, null, null);
            rateLimiterCacheService.setDynamic(key, rateLimiterService);
        }
        return rateLimiterService.check() ? new CheckResult(true)
                : CheckResult.fail(MapUtils.getString(traffic, "code"), MapUtils.getObject(traffic, "msg"));
    }
}

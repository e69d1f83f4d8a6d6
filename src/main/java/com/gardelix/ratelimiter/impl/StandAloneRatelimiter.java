/*
 * Enforces rate limits inside one process, keeping one Guava-backed limiter per key, or per key
 * and source, in the cache service. The first request for a key only builds and stores its limiter
 * and is let through; later requests check that limiter and throw CheckFailException carrying the
 * annotation's code and message when refused. Rate strings go through the Spring bean factory so
 * they may hold placeholders. The source variant can also gate the creation of new per-source
 * limiters with a shared limiter built from createRate.
 */
package com.gardelix.ratelimiter.impl;

import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.exception.CheckFailException;
import com.gardelix.ratelimiter.RateLimiterCacheService;
import com.gardelix.ratelimiter.RateLimiterFlowService;
import com.gardelix.ratelimiter.RateLimiterService;
import com.gardelix.ratelimiter.StandAloneRateRateLimiterServiceImpl;
import com.gardelix.ratelimiter.anotation.RateLimiter;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;

/**
 * 单机版流控实现
 */
public class StandAloneRatelimiter implements RateLimiterFlowService, BeanFactoryAware {
    private final Logger log = LoggerFactory.getLogger(StandAloneRatelimiter.class);
    private BeanFactory beanFactory;
    @Autowired
    RateLimiterCacheService rateLimiterCacheService;

    /**
     * A warmPeriod of 0 is passed on as null, meaning no warm-up; the resolved rate must parse as
     * a double or NumberFormatException is thrown.
     */
    private RateLimiterService buildRateLimiterService(String rate, Long warmPeriod, boolean block, long waitLimit) {
        String realRate = resolve(rate);
        //基于单机版google限流逻辑
        return new StandAloneRateRateLimiterServiceImpl(Double.parseDouble(realRate), warmPeriod.equals(0L) ? null : warmPeriod, block, waitLimit);
    }

    @Override
    public void limit(RateLimiter rateLimiter, String key) {
        RateLimiterService rateLimiterService = rateLimiterCacheService.get(key);


        // Nothing is checked on this first request, so it always passes.
        if (rateLimiterService == null) {
            log.debug("流控规则初始化未完成直接放行并进行初始化！");
            //解析限流规则
            rateLimiterCacheService.set(key, buildRateLimiterService(rateLimiter.rate(), rateLimiter.warmupPeriod(), rateLimiter.block(), rateLimiter.waitLimit()));
        } else if (!rateLimiterService.check()) {
            throw new CheckFailException(rateLimiter.msg(), CheckResult.fail(rateLimiter.code(), rateLimiter.msg()));
        }
    }

    private String resolve(String value) {
        // resolveEmbeddedValue replaces embedded placeholders with configured values; any other
        // bean factory leaves the string as written.
        if (this.beanFactory != null && this.beanFactory instanceof ConfigurableBeanFactory) {
            return ((ConfigurableBeanFactory) this.beanFactory).resolveEmbeddedValue(value);
        }
        return value;
    }

    @Override
    public void limit(RateLimiter rateLimiter, String key, String source) {
        // Key "order" with source "app1" gives the dynamic key "order:app1".
        String dynamic = key + ":" + source;
        RateLimiterService dynamicRateLimiterService = rateLimiterCacheService.getDynamic(dynamic);
        RateLimiterService createRateLimiterService = null;
        if (StringUtils.isNotEmpty(rateLimiter.createRate())) {
            createRateLimiterService = rateLimiterCacheService.get(key);
            // When the creation limiter is built here, the local variable stays null, so this call
            // skips the creation gate below.
            if (createRateLimiterService == null) {
                // The creation limiter is always non-blocking with no wait, so a refused creation
                // fails at once.
                rateLimiterCacheService.set(key, buildRateLimiterService(rateLimiter.createRate(), rateLimiter.warmupPeriod(), false, 0L));
            }
        }
        if (dynamicRateLimiterService == null) {
            //解析限流规则首先校验自身canCreate
            if (createRateLimiterService != null) {
                // Each new source spends one permit of the shared creation limiter, which caps how
                // fast new per-source limiters appear.
                if (!createRateLimiterService.check()) {
                    throw new CheckFailException(rateLimiter.msg(), CheckResult.fail(rateLimiter.code(), rateLimiter.msg()));
                }
            }
            log.debug("流控规则初始化未完成直接放行并进行初始化！source:{}", key);
            rateLimiterCacheService.setDynamic(dynamic, buildRateLimiterService(rateLimiter.rate(), rateLimiter.warmupPeriod(), rateLimiter.block(), rateLimiter.waitLimit()));
        } else if (!dynamicRateLimiterService.check()) {
            throw new CheckFailException(rateLimiter.msg(), CheckResult.fail(rateLimiter.code(), rateLimiter.msg()));
        }
    }

    @Override
    public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
        // Kept so resolve can expand placeholders in the annotation's rate strings.
        this.beanFactory = beanFactory;
    }
}

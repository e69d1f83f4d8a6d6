/*
 * Keeps parsed CheckConfigs per method key, together with raw rule texts pushed from remote
 * configuration. Parsing a method uses a pushed text first and falls back to the annotation's
 * value, then caches the result. A push replaces both the text and the parsed config and clears
 * the rate limiter cache, so limiters are rebuilt from the new settings.
 */
package com.gardelix.check.expression.impl;

import com.gardelix.check.annotation.Check;
import com.gardelix.check.configparser.RulesParser;
import com.gardelix.check.configparser.bean.CheckConfig;
import com.gardelix.check.expression.CheckConfigCacheService;
import com.gardelix.check.handler.ratelimiter.RateLimiterCacheService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 解析后的规则缓存；配置中心推送的规则文本优先于注解
 */
public class CheckConfigCacheServiceImpl implements CheckConfigCacheService {

    private final Map<String, CheckConfig> checkConfigs = new ConcurrentHashMap<>();

    private final Map<String, String> remoteConfigs = new ConcurrentHashMap<>();

    @Autowired
    private RulesParser rulesParser;

    @Autowired
    private RateLimiterCacheService rateLimiterCacheService;

    @Override
    public CheckConfig get(String method) {
        return checkConfigs.get(method);
    }

    /**
     * 配置中心监听到规则变化时调用；限流器随之重建
     */
    @Override
    public void remoteSetCallBack(String key, String value) {
        remoteConfigs.put(key, value);
        // If parse throws, the new text is kept but the previously parsed config stays in use.
        checkConfigs.put(key, rulesParser.parse(key, value));
        rateLimiterCacheService.clear();
    }

    @Override
    public void clear() {
        // Only parsed configs are dropped; pushed texts remain and still take precedence on the
        // next parse.
        checkConfigs.clear();
    }

    @Override
    public CheckConfig parseCheckConfig(Check check, String method) {
        String rulesText = remoteGet(method, null);
        CheckConfig checkConfig = rulesParser.parse(method, rulesText != null ? rulesText : check.value());
        checkConfigs.put(method, checkConfig);
        return checkConfig;
    }

    @Override
    public String remoteGet(String key, String checkConfigVersion) {
        return remoteConfigs.get(key);
    }
}

/*
 * Holds one method's parsed rules: top-level expressions run against the whole parameter map,
 * per-field configs whose expressions run against a field's value, and the raw rule map that
 * handlers read by key.
 */
package com.gardelix.check.configparser.bean;

import com.gardelix.check.expression.MatchExpression;

import java.util.List;
import java.util.Map;

/**
 * 一个方法解析后的规则
 */
public class CheckConfig {

    /**
     * Method key, which the rate, resubmit and traffic handlers also use as the prefix of their
     * own keys.
     */
    private final String method;

    private final List<MatchExpression> matchExpressions;

    private final List<ExpressionConfig> expressionConfigs;

    /**
     * 规则文本解析出的 Map，各检查器读取自己的 key
     */
    private final Map<String, Object> config;

    public CheckConfig(String method, List<MatchExpression> matchExpressions, List<ExpressionConfig> expressionConfigs,
            Map<String, Object> config) {
        this.method = method;
        this.matchExpressions = matchExpressions;
        this.expressionConfigs = expressionConfigs;
        this.config = config;
    }

    public String getMethod() {
        return method;
    }

    public List<MatchExpression> getMatchExpressions() {
        return matchExpressions;
    }

    public List<ExpressionConfig> getExpressionConfigs() {
        return expressionConfigs;
    }

    public Map<String, Object> getConfig() {
        return config;
    }
}

/*
 * Parses rule JSON into a CheckConfig by walking its rules list. A rule without a field key
 * becomes one top-level expression. A rule with a field key is handed to FieldCheckFactory, which
 * builds the field config and may add top-level expressions of its own; the rule's nested rules
 * list then becomes that field's expressions. Each expression comes from the first injected
 * ExpressionFactory whose supports accepts the rule's type.
 */
package com.gardelix.check.configparser.impl;

import com.gardelix.check.configparser.RulesParser;
import com.gardelix.check.configparser.bean.CheckConfig;
import com.gardelix.check.configparser.bean.ExpressionConfig;
import com.gardelix.check.expression.ExpressionFactory;
import com.gardelix.check.expression.MatchExpression;
import com.gardelix.check.handler.fieldcheck.FieldCheckFactory;
import com.gardelix.check.util.JsonUtil;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class RulesParserImpl implements RulesParser {

    @Autowired
    private List<ExpressionFactory> expressionFactories;

    @Override
    public CheckConfig parse(String method, String rulesText) {
        Map<String, Object> config = JsonUtil.json2map(rulesText);
        List<MatchExpression> matchExpressions = Lists.newArrayList();
        List<ExpressionConfig> expressionConfigs = Lists.newArrayList();
        for (Map<String, Object> rule : getRules(config)) {
            if (!rule.containsKey("field")) {
                matchExpressions.add(buildExpression(rule));
                continue;
            }
            // 字段规则：字段自身的校验加入顶层表达式，内部规则作用于字段值
            ExpressionConfig expressionConfig = FieldCheckFactory.buildFieldExpressionConfig(rule, matchExpressions);
            List<MatchExpression> fieldExpressions = Lists.newArrayList();
            for (Map<String, Object> fieldRule : getRules(rule)) {
                fieldExpressions.add(buildExpression(fieldRule));
            }
            expressionConfig.setMatchExpressions(fieldExpressions);
            expressionConfigs.add(expressionConfig);
        }
        return new CheckConfig(method, matchExpressions, expressionConfigs, config);
    }

    /**
     * A missing rules key yields an empty list, so a rule text with only demote or rate settings
     * parses to no expressions.
     */
    private static List<Map<String, Object>> getRules(Map<String, Object> config) {
        Object rules = MapUtils.getObject(config, "rules");
        return rules == null ? Lists.newArrayList() : (List<Map<String, Object>>) rules;
    }

    private MatchExpression buildExpression(Map<String, Object> rule) {
        String type = MapUtils.getString(rule, "type");
        for (ExpressionFactory expressionFactory : expressionFactories) {
            if (expressionFactory.supports(type)) {
                return expressionFactory.buildExpression(rule);
            }
        }
        // An unknown or missing type fails the whole parse, so the cache service stores no config
        // for the method.
        throw new IllegalArgumentException("unknown rule type: " + type);
    }
}

/*
 * Builds MatchExpressions from rule maps for the rule types it supports.
 */
package com.gardelix.check.expression;

import java.util.Map;

/**
 * 按规则的 type 构建表达式
 */
public interface ExpressionFactory {

    MatchExpression buildExpression(Map<String, Object> param);

    boolean supports(String compareType);
}

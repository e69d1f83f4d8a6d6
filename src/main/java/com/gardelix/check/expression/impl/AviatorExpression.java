/*
 * Compiles an Aviator script once and evaluates it on each call against a copy of the parameter
 * map. Only a Boolean TRUE result passes. A null or non-Boolean result, or a runtime error during
 * evaluation, fails with the configured code and msg.
 */
package com.gardelix.check.expression.impl;

import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.expression.MatchExpression;
import com.googlecode.aviator.AviatorEvaluator;
import com.googlecode.aviator.Expression;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Aviator 表达式规则，结果为 true 才通过
 */
public class AviatorExpression implements MatchExpression {

    private final Logger log = LoggerFactory.getLogger(AviatorExpression.class);

    private final Expression expression;

    private final Object msg;

    private final String code;

    public AviatorExpression(String rule, Object msg, String code) {
        // The true flag asks Aviator to cache the compiled form; a syntax error here makes rule
        // parsing fail.
        this.expression = AviatorEvaluator.compile(rule, true);
        this.msg = msg;
        this.code = code;
    }

    @Override
    public CheckResult match(Map<String, Object> param) {
        // 复制一份：Aviator 的赋值会写回传入的 Map，后续检查器还要读参数
        try {
            if (Boolean.TRUE.equals(expression.execute(param == null ? new HashMap<>() : new HashMap<>(param)))) {
                return new CheckResult(true);
            }
        } catch (RuntimeException e) {
            log.warn("aviator rule error: {}", e.getMessage());
        }
        return CheckResult.fail(code, msg);
    }
}

/*
 * Fails when the value is absent or null, or is a String that is empty or only whitespace; any
 * other present value passes.
 */
package com.gardelix.check.expression.impl;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 必传：值存在，String 时不能为空白
 */
public class RequireExpression extends ParamExpression {

    public RequireExpression(Map<String, Object> config) {
        super(config, true);
    }

    @Override
    protected boolean matchValue(Object value) {
        return !(value instanceof String && StringUtils.isBlank((String) value));
    }
}

/*
 * Passes a present value only when it is a Collection or a Java array; require comes from the
 * rule's require key and is false when that key is absent.
 */
package com.gardelix.check.expression.impl;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * 值须为数组或集合；值不存在时仅在 require 为 true 时失败
 */
public class ArrayExpression extends ParamExpression {

    public ArrayExpression(Map<String, Object> config) {
        super(config, MapUtils.getBooleanValue(config, "require"));
    }

    @Override
    protected boolean matchValue(Object value) {
        return value instanceof Collection || value.getClass().isArray();
    }
}

/*
 * Passes a present value only when it is a String that JsonUtil parses into a non-null List. An
 * IllegalArgumentException from parsing counts as failure, and require comes from the rule's
 * require key.
 */
package com.gardelix.check.expression.impl;

import com.gardelix.check.util.JsonUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * 值须为 JSON 数组文本；值不存在时仅在 require 为 true 时失败
 */
public class JsonArrayExpression extends ParamExpression {

    public JsonArrayExpression(Map<String, Object> config) {
        super(config, MapUtils.getBooleanValue(config, "require"));
    }

    @Override
    protected boolean matchValue(Object value) {
        try {
            return value instanceof String && JsonUtil.jsonToObject((String) value, List.class) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}

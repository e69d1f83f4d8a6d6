/*
 * Passes a present value only when it is a String that JsonUtil turns into a non-null map; a null
 * require counts as false.
 */
package com.gardelix.check.expression.impl;

import com.gardelix.check.util.JsonUtil;

/**
 * 值须为 JSON 对象文本；值不存在时仅在 require 为 true 时失败
 */
public class JsonExpression extends ParamExpression {

    /**
     * Argument order is code then param, unlike the superclass constructor.
     */
    public JsonExpression(String code, String param, Object msg, Boolean require) {
        super(param, code, msg, Boolean.TRUE.equals(require));
    }

    @Override
    protected boolean matchValue(Object value) {
        try {
            return value instanceof String && JsonUtil.json2map((String) value) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}

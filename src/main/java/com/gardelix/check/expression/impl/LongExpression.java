/*
 * Range rule for long values; decimal text such as 2.5 fails parsing and so fails the rule.
 */
package com.gardelix.check.expression.impl;

import java.util.Map;

public class LongExpression extends NumberExpression<Long> {

    public LongExpression(Map<String, Object> config) {
        super(config);
    }

    @Override
    protected Long parse(String value) {
        return Long.parseLong(value);
    }
}

/*
 * Range rule for int values; text with decimals, such as 3.0, or outside the int range fails
 * parsing and so fails the rule.
 */
package com.gardelix.check.expression.impl;

import java.util.Map;

public class IntExpression extends NumberExpression<Integer> {

    public IntExpression(Map<String, Object> config) {
        super(config);
    }

    @Override
    protected Integer parse(String value) {
        return Integer.parseInt(value);
    }
}

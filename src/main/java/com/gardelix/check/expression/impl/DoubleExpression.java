/*
 * Range rule for doubles: the value and any min or max are parsed from their string forms with
 * Double.parseDouble.
 */
package com.gardelix.check.expression.impl;

import java.util.Map;

public class DoubleExpression extends NumberExpression<Double> {

    public DoubleExpression(Map<String, Object> config) {
        super(config);
    }

    @Override
    protected Double parse(String value) {
        return Double.parseDouble(value);
    }
}

/*
 * Fails only when the named parameter is absent or null; any present value passes.
 */
package com.gardelix.check.expression.impl;

public class NotNullExpression extends ParamExpression {

    public NotNullExpression(Object msg, String code, String param) {
        super(param, code, msg, true);
    }

    @Override
    protected boolean matchValue(Object value) {
        return true;
    }
}

/*
 * Builds an ArrayExpression from the whole parsed parameter map, and claims only the compare type
 * written exactly as "[]".
 */
package com.gardelix.check.expression.factory;

import com.gardelix.check.expression.ExpressionFactory;
import com.gardelix.check.expression.MatchExpression;
import com.gardelix.check.expression.impl.ArrayExpression;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ArrayExpressionFactory implements ExpressionFactory {

    @Override
    public MatchExpression buildExpression(Map<String, Object> param) {
        return new ArrayExpression(param);
    }

    @Override
    public boolean supports(String compareType) {
        // StringUtils.equals is null-safe, so a null compare type returns false here instead of
        // throwing.
        return StringUtils.equals(compareType, "[]");
    }
}

/*
 * Builds a RequireExpression from the whole parsed parameter map, for the compare type "require"
 * only.
 */
package com.gardelix.check.expression.factory;

import com.gardelix.check.expression.ExpressionFactory;
import com.gardelix.check.expression.MatchExpression;
import com.gardelix.check.expression.impl.RequireExpression;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class RequireExpressionFactory implements ExpressionFactory {

    @Override
    public MatchExpression buildExpression(Map<String, Object> param) {

        return new RequireExpression(param);
    }

    @Override
    public boolean supports(String compareType) {

        return StringUtils.equals(compareType, "require");
    }
}

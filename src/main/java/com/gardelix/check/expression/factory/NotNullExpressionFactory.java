/*
 * Builds a NotNullExpression from the msg, code and param entries of the parsed map, for the
 * compare type "notnull" only.
 */
package com.gardelix.check.expression.factory;

import com.gardelix.check.expression.ExpressionFactory;
import com.gardelix.check.expression.MatchExpression;
import com.gardelix.check.expression.impl.NotNullExpression;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class NotNullExpressionFactory implements ExpressionFactory {

    @Override
    public MatchExpression buildExpression(Map<String, Object> param) {

        // The argument order is msg, code, param. This differs from JsonExpression, which takes
        // code first, so keep it in step with the constructor.
        return new NotNullExpression(MapUtils.getObject(param, "msg"),
                MapUtils.getString(param, "code"), MapUtils.getString(param, "param"));
    }

    @Override
    public boolean supports(String compareType) {

        return StringUtils.equals(compareType, "notnull");
    }
}

/*
 * Builds a JsonArrayExpression from the whole parsed parameter map, for the compare type "[json]"
 * only.
 */
package com.gardelix.check.expression.factory;

import com.gardelix.check.expression.ExpressionFactory;
import com.gardelix.check.expression.MatchExpression;
import com.gardelix.check.expression.impl.JsonArrayExpression;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class JsonArrayExpressionFactory implements ExpressionFactory {

    @Override
    public MatchExpression buildExpression(Map<String, Object> param) {
        return new JsonArrayExpression(param);
    }

    @Override
    public boolean supports(String compareType) {

        // The square-bracket spelling is what separates this type from "(json)", which
        // JsonExpressionFactory claims.
        return StringUtils.equals(compareType, "[json]");
    }
}

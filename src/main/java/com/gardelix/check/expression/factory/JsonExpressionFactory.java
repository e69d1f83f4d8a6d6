/*
 * Builds a JsonExpression for the compare type "(json)". It maps the code, param, msg and require
 * entries of the parsed map onto the constructor arguments.
 */
package com.gardelix.check.expression.factory;

import com.gardelix.check.expression.ExpressionFactory;
import com.gardelix.check.expression.MatchExpression;
import com.gardelix.check.expression.impl.JsonExpression;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class JsonExpressionFactory implements ExpressionFactory {

    @Override
    public MatchExpression buildExpression(Map<String, Object> param) {


        // msg must hold a Map, or getMap yields null. getBoolean without a default also yields
        // null when require is absent, so the constructor may receive null rather than false.
        return new JsonExpression(MapUtils.getString(param, "code"), MapUtils.getString(param, "param"),
                MapUtils.getMap(param, "msg"), MapUtils.getBoolean(param, "require"));
    }

    @Override
    public boolean supports(String compareType) {

        return StringUtils.equals(compareType, "(json)");
    }
}

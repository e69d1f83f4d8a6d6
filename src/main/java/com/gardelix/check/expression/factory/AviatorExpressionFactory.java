/*
 * Acts as the default expression factory: it claims the "avt" compare type and also any null or
 * empty one. It builds an AviatorExpression from the rule, msg and code entries of the parsed map.
 */
package com.gardelix.check.expression.factory;

import com.gardelix.check.expression.ExpressionFactory;
import com.gardelix.check.expression.MatchExpression;
import com.gardelix.check.expression.impl.AviatorExpression;
import com.googlecode.aviator.AviatorEvaluator;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class AviatorExpressionFactory implements ExpressionFactory {
    public AviatorExpressionFactory() throws NoSuchMethodException, IllegalAccessException {
        // Registers the static methods of StringUtils with the static Aviator evaluator under the
        // "str" namespace, so the registration is global and every new factory instance repeats
        // it.
        AviatorEvaluator.addStaticFunctions("str", StringUtils.class);
    }

    @Override
    public MatchExpression buildExpression(Map<String, Object> parseresult) {

        // msg is read as a raw Object rather than a String, so non-string messages pass through
        // unchanged; a missing key yields null.
        return new AviatorExpression(MapUtils.getString(parseresult, "rule"),
                MapUtils.getObject(parseresult, "msg"), MapUtils.getString(parseresult, "code"));
    }

    @Override
    public boolean supports(String compareType) {
        // isEmpty is true for null and "", so an untyped rule falls back to Aviator.
        return StringUtils.equals(compareType, "avt")
                || StringUtils.isEmpty(compareType);
    }
}

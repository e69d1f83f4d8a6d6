/*
 * Declares a single parameter check: suport decides whether it applies to an argument and
 * sub-model, and check evaluates that argument against match expressions.
 */
package com.gardelix.check.handler.paramcheck;

import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.expression.MatchExpression;

import java.util.List;

public interface ParamCheck {

    CheckResult check(Object arg, List<MatchExpression> matchExpressions);

    boolean suport(Object arg, String subModel);
}

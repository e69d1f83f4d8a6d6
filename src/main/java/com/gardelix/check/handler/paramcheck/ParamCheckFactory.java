/*
 * Dispatches a field to the first registered ParamCheck whose suport accepts it, and returns that
 * check's result. The checks sit in a static list filled once when the class is initialised, so
 * list order sets precedence: JsonArrayParamCheckImpl is tried before JsonParamCheckImpl, and
 * BeanParamCheckImpl is tried last. The private constructor limits the class to static use.
 */
package com.gardelix.check.handler.paramcheck;

import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.expression.MatchExpression;
import com.gardelix.check.handler.paramcheck.impl.BeanParamCheckImpl;
import com.gardelix.check.handler.paramcheck.impl.IteratorParamCheckImpl;
import com.gardelix.check.handler.paramcheck.impl.JsonArrayParamCheckImpl;
import com.gardelix.check.handler.paramcheck.impl.JsonParamCheckImpl;
import com.gardelix.check.handler.paramcheck.impl.MapParamCheckImpl;
import com.gardelix.check.handler.paramcheck.impl.StringParamCheckImpl;
import com.google.common.collect.Lists;

import java.util.List;

public class ParamCheckFactory {
    private static List<ParamCheck> paramChecks = Lists.newArrayList();

    static {
        paramChecks.add(new JsonArrayParamCheckImpl());
        paramChecks.add(new JsonParamCheckImpl());
        paramChecks.add(new MapParamCheckImpl());
        paramChecks.add(new IteratorParamCheckImpl());
        paramChecks.add(new StringParamCheckImpl());
        paramChecks.add(new BeanParamCheckImpl());
    }

    private ParamCheckFactory() {
    }

    public static CheckResult checkField(Object field, String subModel, List<MatchExpression> matchExpressions) {
        for (ParamCheck paramCheck : paramChecks) {
            // Only the first supporting check runs; whether it passes or fails, no later check is
            // consulted.
            if (paramCheck.suport(field, subModel)) {
                CheckResult checkResult = paramCheck.check(field, matchExpressions);
                if (!checkResult.ifPass()) {
                    return checkResult;
                } else {
                    break;
                }
            }

        }
        // Reached both when the first supporting check passes and when no check supports the
        // field, so an unsupported field counts as passing.
        return new CheckResult(true);
    }
}

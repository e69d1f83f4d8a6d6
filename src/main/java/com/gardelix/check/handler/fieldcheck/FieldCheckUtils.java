/*
 * Helper that evaluates a list of expressions against one map in order and stops at the first
 * failure.
 */
package com.gardelix.check.handler.fieldcheck;

import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.expression.MatchExpression;

import java.util.List;
import java.util.Map;

public class FieldCheckUtils {

    private FieldCheckUtils() {
    }

    /**
     * 返回第一个失败结果，全部通过则通过
     */
    public static CheckResult checkMap(List<MatchExpression> matchExpressions, Map<String, Object> param) {
        // The list must not be null; an empty list passes.
        for (MatchExpression matchExpression : matchExpressions) {
            CheckResult result = matchExpression.match(param);
            if (!result.ifPass()) {
                return result;
            }
        }
        return new CheckResult(true);
    }
}

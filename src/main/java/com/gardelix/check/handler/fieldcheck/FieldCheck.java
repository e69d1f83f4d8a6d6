/*
 * Declares a field checker. A checker says which values and check types it handles, validates a
 * value against a list of expressions, and may turn a field entry of the rule configuration into
 * an ExpressionConfig.
 */
package com.gardelix.check.handler.fieldcheck;

import com.gardelix.check.configparser.bean.ExpressionConfig;
import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.expression.MatchExpression;

import java.util.List;
import java.util.Map;

public interface FieldCheck {
    /**
     * 校验某个字段是否合法
     *
     * @param fieldValue
     * @param matchExpressions
     * @return CheckResult
     */
    public CheckResult checkField(Object fieldValue, List<MatchExpression> matchExpressions);

    /**
     * 判断该处理器是否合适，如果合适则调用这个校验
     *
     * @param fieldValue
     * @param checktype
     * @return
     */

    public boolean suport(Object fieldValue, String checktype);

    /**
     * 判断该处理器是否能为该字段构建特殊的表达式
     *
     * @param field
     * @return
     */
    public boolean buildSuport(String field);

    /**
     * Turns one field entry into an ExpressionConfig. The implementations shown strip a type
     * marker from the field name and may append expressions to the supplied list.
     */
    public ExpressionConfig buildFieldExpressionConfig(Map<String, Object> fieldConfig, List<MatchExpression> matchExpressions);

}

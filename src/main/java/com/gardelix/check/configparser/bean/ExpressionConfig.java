/*
 * Mutable bean built for each field rule. The field name locates the value in the parameter map,
 * the data type steers which field handler inspects it, and the expressions apply to that value's
 * contents.
 */
package com.gardelix.check.configparser.bean;

import com.gardelix.check.expression.MatchExpression;

import java.util.List;

/**
 * 字段规则：字段名、数据类型及作用于字段内部值的表达式
 */
public class ExpressionConfig {

    private String field;

    private String dataType;

    private List<MatchExpression> matchExpressions;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public List<MatchExpression> getMatchExpressions() {
        return matchExpressions;
    }

    public void setMatchExpressions(List<MatchExpression> matchExpressions) {
        this.matchExpressions = matchExpressions;
    }
}

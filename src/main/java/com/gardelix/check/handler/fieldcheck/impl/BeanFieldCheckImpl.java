/*
 * Validates an arbitrary non-null object by converting it to a map and running the expressions
 * over that map. It also serves as the catch-all builder for field entries: it records the data
 * type "(obj)" and can append a not-null rule for the field to the caller's expression list.
 */
package com.gardelix.check.handler.fieldcheck.impl;

import com.gardelix.check.configparser.bean.ExpressionConfig;
import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.expression.MatchExpression;
import com.gardelix.check.expression.impl.NotNullExpression;
import com.gardelix.check.handler.fieldcheck.FieldCheck;
import com.gardelix.check.handler.fieldcheck.FieldCheckUtils;
import com.gardelix.check.util.JsonUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 非规则校验类中范型为Object<br>
 * 将对象转为Map后进行校验
 */
public class BeanFieldCheckImpl implements FieldCheck {
    public final Logger log = LoggerFactory.getLogger(BeanFieldCheckImpl.class);

    public BeanFieldCheckImpl() {

    }

    @Override
    public CheckResult checkField(Object fieldValue, List<MatchExpression> matchExpressions) {
        // With no expressions the object is not converted at all and the check passes.
        if (CollectionUtils.isNotEmpty(matchExpressions)) {

            CheckResult result = FieldCheckUtils.checkMap(matchExpressions, JsonUtil.bean2map(fieldValue));
            if (!result.ifPass()) {
                return result;
            }
        }
        return new CheckResult(true);
    }

    @Override
    public boolean suport(Object fieldValue, String checktype) {
        // The check type is ignored. Because this checker sits last in the factory's list, it
        // receives any non-null value that no earlier checker claimed.
        return fieldValue != null;
    }

    @Override
    public boolean buildSuport(String field) {
        // Accepts every field name.
        return true;
    }

    @Override
    public ExpressionConfig buildFieldExpressionConfig(Map<String, Object> fieldConfig, List<MatchExpression> topMatchExpressions) {
        ExpressionConfig expressionConfig = new ExpressionConfig();
        // A missing require entry defaults to false, so no not-null rule is added.
        Boolean require = MapUtils.getBoolean(fieldConfig, "require", false);
        String field = MapUtils.getString(fieldConfig, "field");
        expressionConfig.setDataType("(obj)");
        // Removes every "(obj)" in the name, so "user(obj)" becomes "user". A name without the
        // marker is kept as is but still gets data type "(obj)".
        String realField = StringUtils.replace(field, "(obj)", "");
        expressionConfig.setField(realField);
        if (Boolean.TRUE.equals(require)) {
            //判断是否必传
            // Mutates the caller's list by adding a not-null check on the stripped field name.
            topMatchExpressions.add(new NotNullExpression(MapUtils.getString(fieldConfig, "msg"),
                    MapUtils.getString(fieldConfig, "code"), realField));
        }
        return expressionConfig;
    }
}

/*
 * Validates a field that holds a JSON object as a string, by parsing it to a map and running the
 * expressions over that map. When building config for a field ending in "(json)", it strips the
 * marker, records the data type and appends a JsonExpression for the bare field name.
 */
package com.gardelix.check.handler.fieldcheck.impl;

import com.gardelix.check.configparser.bean.ExpressionConfig;
import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.expression.MatchExpression;
import com.gardelix.check.expression.impl.JsonExpression;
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
 * 用于检测JSON对象字符串字段是否合法
 */
public class JsonFieldCheckImpl implements FieldCheck {
    public final Logger log = LoggerFactory.getLogger(JsonFieldCheckImpl.class);

    public JsonFieldCheckImpl() {

    }

    @Override
    public CheckResult checkField(Object fieldValue, List<MatchExpression> matchExpressions) {

        if (CollectionUtils.isNotEmpty(matchExpressions)) {

            // The value is cast to String before parsing, so a value of another type fails with a
            // ClassCastException.
            CheckResult result = FieldCheckUtils.checkMap(matchExpressions, JsonUtil.json2map((String) fieldValue));
            if (!result.ifPass()) {
                return result;
            }
        }
        return new CheckResult(true);
    }

    @Override
    public boolean suport(Object fieldValue, String checktype) {
        // Only the type "(json)" counts; the value itself is not checked, so any value type is
        // accepted here.
        return StringUtils.equals(checktype, "(json)");
    }


    @Override
    public boolean buildSuport(String field) {
        // Uses the same marker as the data type set below, so names that route here always get
        // "(json)".
        return StringUtils.endsWith(field, "(json)");
    }

    @Override
    public ExpressionConfig buildFieldExpressionConfig(Map<String, Object> fieldConfig, List<MatchExpression> topMatchExpressions) {
        ExpressionConfig expressionConfig = new ExpressionConfig();
        String field = MapUtils.getString(fieldConfig, "field");
        // No default is given, so an absent require entry reaches the JsonExpression as null
        // rather than false.
        Boolean require = MapUtils.getBoolean(fieldConfig, "require");
        expressionConfig.setDataType("(json)");
        // Example: "profile(json)" becomes "profile".
        String realField = StringUtils.replace(field, "(json)", "");
        expressionConfig.setField(realField);
        // Appends to the caller's list, passing the config's code first and the stripped field
        // second.
        topMatchExpressions.add(new JsonExpression(MapUtils.getString(fieldConfig, "code"), realField, MapUtils.getMap(fieldConfig, "msg"), require));
        return expressionConfig;
    }
}

/*
 * Validates a field that holds a JSON array as a string. The string is parsed into a list, and the
 * list goes back through FieldCheckFactory with the same expressions. When building config for a
 * field ending in "[json]", it strips the marker, writes the bare name into the config map and
 * appends a JsonArrayExpression.
 */
package com.gardelix.check.handler.fieldcheck.impl;

import com.gardelix.check.configparser.bean.ExpressionConfig;
import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.expression.MatchExpression;
import com.gardelix.check.expression.impl.JsonArrayExpression;
import com.gardelix.check.handler.fieldcheck.FieldCheckFactory;
import com.gardelix.check.handler.fieldcheck.FieldCheck;
import com.gardelix.check.util.JsonUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用于检测JSON数组字符串字段是否合法
 */
public class JsonArrayFieldCheckImpl implements FieldCheck {
    public final Logger log = LoggerFactory.getLogger(JsonArrayFieldCheckImpl.class);

    public JsonArrayFieldCheckImpl() {

    }

    @Override
    public CheckResult checkField(Object fieldValue, List<MatchExpression> matchExpressions) {
        if (CollectionUtils.isNotEmpty(matchExpressions)) {

            // The value is cast to String, so a value of any other type fails with a
            // ClassCastException here.
            List<Map<String, Object>> listParam = JsonUtil.jsonToObject((String) fieldValue, List.class);
            // The null type means the next checker is chosen by the parsed list's runtime type
            // alone. A failure from that checker is returned unchanged.
            CheckResult result = FieldCheckFactory.checkField(listParam, null, matchExpressions);
            if (!result.ifPass()) {
                return result;
            }
        }
        return new CheckResult(true);
    }

    @Override
    public boolean suport(Object fieldValue, String checktype) {

        // Selection depends only on the type "[json]"; the value is not inspected, so a null value
        // is also routed here.
        return StringUtils.equals(checktype, "[json]");
    }

    @Override
    public boolean buildSuport(String field) {

        return StringUtils.endsWith(field, "[json]");
    }

    @Override
    public ExpressionConfig buildFieldExpressionConfig(Map<String, Object> fieldConfig, List<MatchExpression> topMatchExpressions) {
        ExpressionConfig expressionConfig = new ExpressionConfig();
        String field = MapUtils.getString(fieldConfig, "field");
        expressionConfig.setDataType("[json]");
        // Example: "items[json]" becomes "items".
        String realField = StringUtils.replace(field, "[json]", "");
        expressionConfig.setField(realField);
        // This writes into the caller's fieldConfig map, and it must happen before the expression
        // is built so that the JsonArrayExpression sees the bare name under param.
        fieldConfig.put("param", realField);
        topMatchExpressions.add(new JsonArrayExpression(fieldConfig));
        return expressionConfig;
    }
}

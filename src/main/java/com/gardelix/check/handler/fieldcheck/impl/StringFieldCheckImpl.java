/*
 * Validates a plain String value by parsing it as a JSON object and running the expressions over
 * the resulting map. It is reached only when no earlier checker in the factory's list claims the
 * value, and it takes no part in building field config.
 */
package com.gardelix.check.handler.fieldcheck.impl;

import com.gardelix.check.configparser.bean.ExpressionConfig;
import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.expression.MatchExpression;
import com.gardelix.check.handler.fieldcheck.FieldCheck;
import com.gardelix.check.handler.fieldcheck.FieldCheckUtils;
import com.gardelix.check.util.JsonUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用于检测String的json字段是否合法
 */
public class StringFieldCheckImpl implements FieldCheck {
    public final Logger log = LoggerFactory.getLogger(StringFieldCheckImpl.class);

    public StringFieldCheckImpl() {

    }

    @Override
    public CheckResult checkField(Object fieldValue, List<MatchExpression> matchExpressions) {
        if (CollectionUtils.isNotEmpty(matchExpressions)) {

            // Any string that reaches here is treated as a JSON object, whatever its check type.
            CheckResult result = FieldCheckUtils.checkMap(matchExpressions, JsonUtil.json2map((String) fieldValue));
            if (!result.ifPass()) {
                return result;
            }
        }
        return new CheckResult(true);
    }

    @Override
    public boolean suport(Object fieldValue, String checktype) {
        // Claims any String regardless of check type. Strings typed "(json)" or "[json]" are taken
        // earlier by the JSON checkers ahead of it in the factory's list.
        return fieldValue instanceof String;
    }

    @Override
    public boolean buildSuport(String field) {
        // Always false, so FieldCheckFactory never asks this checker to build config.
        return false;
    }

    @Override
    public ExpressionConfig buildFieldExpressionConfig(Map<String, Object> fieldConfig, List<MatchExpression> topMatchExpressions) {
        return null;
    }
}

/*
 * Validates a value that already is a Map by running the expressions directly over it, with no
 * conversion. It takes no part in building field config.
 */
package com.gardelix.check.handler.fieldcheck.impl;

import com.gardelix.check.configparser.bean.ExpressionConfig;
import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.expression.MatchExpression;
import com.gardelix.check.handler.fieldcheck.FieldCheck;
import com.gardelix.check.handler.fieldcheck.FieldCheckUtils;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用于检测Map字段是否合法
 */
public class MapFieldCheckImpl implements FieldCheck {
    public final Logger log = LoggerFactory.getLogger(MapFieldCheckImpl.class);

    public MapFieldCheckImpl() {

    }

    @Override
    public CheckResult checkField(Object fieldValue, List<MatchExpression> matchExpressions) {
        if (CollectionUtils.isNotEmpty(matchExpressions)) {

            // A raw cast; the map's keys and values are handed to FieldCheckUtils without type
            // checks.
            CheckResult result = FieldCheckUtils.checkMap(matchExpressions, (Map) fieldValue);
            if (!result.ifPass()) {
                return result;
            }
        }
        return new CheckResult(true);
    }

    @Override
    public boolean suport(Object fieldValue, String checktype) {
        // instanceof is false for null, so null values are never claimed here.
        return fieldValue instanceof Map;
    }

    @Override
    public boolean buildSuport(String field) {
        // Always false, so FieldCheckFactory never picks this checker for config building and the
        // null below is not returned through it.
        return false;
    }

    @Override
    public ExpressionConfig buildFieldExpressionConfig(Map<String, Object> fieldConfig, List<MatchExpression> topMatchExpressions) {
        return null;
    }
}

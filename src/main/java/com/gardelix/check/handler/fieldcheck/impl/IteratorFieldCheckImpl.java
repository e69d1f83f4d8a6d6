/*
 * Field handler for Iterable values and arrays. Each element goes back through
 * FieldCheckFactory.checkField with no type, so nested collections recurse and each element is
 * handled by whichever handler first accepts it. The first failing element ends the walk. It never
 * claims a field name while configs are built, so it acts only at check time.
 */
package com.gardelix.check.handler.fieldcheck.impl;

import com.gardelix.check.configparser.bean.ExpressionConfig;
import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.expression.MatchExpression;
import com.gardelix.check.handler.fieldcheck.FieldCheckFactory;
import com.gardelix.check.handler.fieldcheck.FieldCheck;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.IteratorUtils;

/**
 * 用于检测集合或数组的每个元素
 */
public class IteratorFieldCheckImpl implements FieldCheck {

    @Override
    public CheckResult checkField(Object fieldValue, List<MatchExpression> matchExpressions) {
        // IteratorUtils adapts arrays as well as Iterables into one iterator.
        Iterator<?> iterator = IteratorUtils.getIterator(fieldValue);
        while (iterator.hasNext()) {
            CheckResult result = FieldCheckFactory.checkField(iterator.next(), null, matchExpressions);
            if (!result.ifPass()) {
                return result;
            }
        }
        return new CheckResult(true);
    }

    @Override
    public boolean suport(Object fieldValue, String checktype) {
        return fieldValue instanceof Iterable || fieldValue != null && fieldValue.getClass().isArray();
    }

    @Override
    public boolean buildSuport(String field) {
        // Never builds configs, so field names go on to later handlers.
        return false;
    }

    @Override
    public ExpressionConfig buildFieldExpressionConfig(Map<String, Object> fieldConfig, List<MatchExpression> topMatchExpressions) {
        return null;
    }
}

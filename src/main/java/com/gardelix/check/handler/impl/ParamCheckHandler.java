/*
 * Applies the parameter rules. The config's top-level expressions run against the whole parameter
 * map first. Then each field config's expressions run against that field's value through
 * FieldCheckFactory, with the field's data type steering handler choice. The first failure at
 * either stage is returned.
 */
package com.gardelix.check.handler.impl;

import com.gardelix.check.configparser.bean.CheckConfig;
import com.gardelix.check.configparser.bean.ExpressionConfig;
import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.handler.CheckHandler;
import com.gardelix.check.handler.fieldcheck.FieldCheckFactory;
import com.gardelix.check.handler.fieldcheck.FieldCheckUtils;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * 参数规则：先校验顶层规则，再校验各字段的内部规则
 */
public class ParamCheckHandler implements CheckHandler {

    @Override
    public CheckResult check(CheckConfig checkConfig, Map<String, Object> param) {
        CheckResult result = FieldCheckUtils.checkMap(checkConfig.getMatchExpressions(), param);
        if (!result.ifPass()) {
            return result;
        }
        for (ExpressionConfig expressionConfig : checkConfig.getExpressionConfigs()) {
            // A field missing from the map reaches the factory as null.
            result = FieldCheckFactory.checkField(MapUtils.getObject(param, expressionConfig.getField()),
                    expressionConfig.getDataType(), expressionConfig.getMatchExpressions());
            if (!result.ifPass()) {
                return result;
            }
        }
        return new CheckResult(true);
    }
}

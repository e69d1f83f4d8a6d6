/*
 * Base for single-value rules. match reads the value at the configured param key and lets an
 * absent or null value pass or fail by require alone; any other value goes to the subclass's
 * matchValue. Each call returns a fresh CheckResult, carrying this rule's code and msg on failure.
 */
package com.gardelix.check.expression.impl;

import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.expression.MatchExpression;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * 校验参数 Map 中 param 所指的一个值，失败时返回规则的 code 与 msg；值不存在时仅在 require 时失败
 */
public abstract class ParamExpression implements MatchExpression {

    private final String param;

    private final String code;

    private final Object msg;

    private final boolean require;

    protected ParamExpression(String param, String code, Object msg, boolean require) {
        this.param = param;
        this.code = code;
        this.msg = msg;
        this.require = require;
    }

    protected ParamExpression(Map<String, Object> config, boolean require) {
        // Reads the param, code and msg keys from the rule map, while the subclass decides
        // require.
        this(MapUtils.getString(config, "param"), MapUtils.getString(config, "code"), MapUtils.getObject(config, "msg"), require);
    }

    @Override
    public CheckResult match(Map<String, Object> param) {
        Object value = MapUtils.getObject(param, this.param);
        return (value == null ? !require : matchValue(value)) ? new CheckResult(true) : CheckResult.fail(code, msg);
    }

    /**
     * 校验存在的值
     */
    protected abstract boolean matchValue(Object value);
}

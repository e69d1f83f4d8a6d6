package com.gardelix.check.expression;

import com.gardelix.check.core.bean.CheckResult;

import java.util.Map;

/**
 * 一条规则，对参数 Map 求值；Map 为 null 时视为空
 */
public interface MatchExpression {

    CheckResult match(Map<String, Object> param);
}

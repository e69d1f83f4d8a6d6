/*
 * One stage of the check chain, which judges a call from its config and parameter map.
 */
package com.gardelix.check.handler;

import com.gardelix.check.configparser.bean.CheckConfig;
import com.gardelix.check.core.bean.CheckResult;

import java.util.Map;

/**
 * 检查器，规则文本中没有自己的配置时直接通过
 */
public interface CheckHandler {

    CheckResult check(CheckConfig checkConfig, Map<String, Object> param);
}

/*
 * Declares one operation that checks a parameter map against a CheckConfig and returns a
 * CheckResult.
 */
package com.gardelix.check.core;

import com.gardelix.check.configparser.bean.CheckConfig;
import com.gardelix.check.core.bean.CheckResult;

import java.util.Map;

/**
 * 复合校验接口
 */
public interface CompositeCheckChain {

    CheckResult doCheck(CheckConfig checkConfig, Map<String, Object> param);

}

/*
 * Contract for turning a method's JSON rule text into a CheckConfig.
 */
package com.gardelix.check.configparser;

import com.gardelix.check.configparser.bean.CheckConfig;

/**
 * 规则文本解析
 */
public interface RulesParser {

    CheckConfig parse(String method, String rulesText);
}

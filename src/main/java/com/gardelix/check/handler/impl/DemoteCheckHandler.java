/*
 * Fails every call while the rule map holds a demote map, using that map's code and msg; without
 * it the handler passes. Because the test is on presence alone, an empty demote map still blocks
 * the method.
 */
package com.gardelix.check.handler.impl;

import com.gardelix.check.configparser.bean.CheckConfig;
import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.handler.CheckHandler;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * 降级：规则文本含 demote 时直接失败，方法不执行
 */
public class DemoteCheckHandler implements CheckHandler {

    @Override
    public CheckResult check(CheckConfig checkConfig, Map<String, Object> param) {
        Map<String, Object> demote = (Map<String, Object>) MapUtils.getMap(checkConfig.getConfig(), "demote");
        if (demote == null) {
            return new CheckResult(true);
        }
        return CheckResult.fail(MapUtils.getString(demote, "code"), MapUtils.getObject(demote, "msg"));
    }
}

/*
 * Runs every injected CheckHandler in list order against the same config and parameter map and
 * returns the first failing result. Because a failure stops the loop, later handlers never see
 * that call, so their counters and records stay untouched.
 */
package com.gardelix.check.core;

import com.gardelix.check.configparser.bean.CheckConfig;
import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.handler.CheckHandler;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class CompositeCheckChainImpl implements CompositeCheckChain {

    @Autowired
    private List<CheckHandler> checkHandlers;

    /**
     * 按 bean 顺序执行检查器，第一个失败即返回
     */
    @Override
    public CheckResult doCheck(CheckConfig checkConfig, Map<String, Object> param) {
        for (CheckHandler checkHandler : checkHandlers) {
            CheckResult result = checkHandler.check(checkConfig, param);
            if (!result.ifPass()) {
                return result;
            }
        }
        return new CheckResult(true);
    }
}

/*
 * Turns a failed CheckResult into the value the intercepted method returns.
 */
package com.gardelix.check.core;

import com.gardelix.check.core.bean.CheckResult;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 将校验失败结果转为方法返回值
 */
public interface MsgBuilder {

    Object build(CheckResult checkResult, ProceedingJoinPoint point);
}

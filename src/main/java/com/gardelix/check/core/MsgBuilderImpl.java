/*
 * Converts a failed check into the advised method's return value, based on the method's declared
 * return type.
 */
package com.gardelix.check.core;

import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.exception.CheckFailException;
import com.gardelix.check.util.AspectUtil;
import com.gardelix.check.util.JsonUtil;

import org.aspectj.lang.ProceedingJoinPoint;

public class MsgBuilderImpl implements MsgBuilder {

    /**
     * 返回类型能接收 CheckResult 时直接返回，String 返回其 JSON，否则抛出异常
     */
    @Override
    public Object build(CheckResult checkResult, ProceedingJoinPoint point) {
        Class<?> returnType = AspectUtil.getReturnType(point);
        // Assignability is tested from the return type's side, so Object and CheckResult both
        // qualify; a null return type skips straight to the String test.
        if (returnType != null && returnType.isAssignableFrom(CheckResult.class)) {
            return checkResult;
        }
        if (returnType == String.class) {
            return JsonUtil.toJson(checkResult);
        }
        throw new CheckFailException(String.valueOf(checkResult.getMsg()), checkResult);
    }
}

/*
 * Maps each argument of the intercepted method to its declared parameter name. It claims targets
 * not annotated with Controller, directly or through a meta-annotation, and reports failures with
 * the EXCEPTION model.
 */
package com.gardelix.check.paramparser.impl;

import com.gardelix.check.core.MsgModel;
import com.gardelix.check.paramparser.ParamParserEngine;
import com.gardelix.check.util.AspectUtil;
import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.stereotype.Controller;

/**
 * 方法参数解析：参数名 -> 参数值
 */
public class ArgsParamParserEngine implements ParamParserEngine {

    @Override
    public Map<String, Object> parserParam2Map(ProceedingJoinPoint point) {
        // Names and args line up by position, so register("Tom", 20) gives {name=Tom, age=20}.
        String[] names = ((MethodSignature) point.getSignature()).getParameterNames();
        Object[] args = point.getArgs();
        Map<String, Object> param = Maps.newHashMap();
        for (int i = 0; i < args.length; i++) {
            param.put(names[i], args[i]);
        }
        return param;
    }

    @Override
    public boolean supportsModel(ProceedingJoinPoint point) {
        // This is the exact negation of the MVC engine's test, so for any target exactly one of
        // the two engines claims the call.
        return !AspectUtil.classHasAnnotation(point, Controller.class);
    }

    @Override
    public boolean supportsModel(String mode) {
        return StringUtils.equals(mode, "args");
    }

    @Override
    public MsgModel getMsgModel() {
        return MsgModel.EXCEPTION;
    }
}

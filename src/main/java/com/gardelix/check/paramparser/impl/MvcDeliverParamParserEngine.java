/*
 * Parses parameters for intercepted Spring MVC controller methods that do not write a response
 * body, taking them from the current request through RequestUtil instead of from the join point's
 * arguments. It matches either by inspecting the intercepted method or by the mode string
 * mvc_html, and reports its message model as EXCEPTION.
 */
package com.gardelix.check.paramparser.impl;

import com.gardelix.check.core.MsgModel;
import com.gardelix.check.paramparser.ParamParserEngine;
import com.gardelix.check.paramparser.RequestUtil;
import com.gardelix.check.util.AspectUtil;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * MVC请求参数解析
 */
public class MvcDeliverParamParserEngine implements ParamParserEngine {

    public final Logger log = LoggerFactory.getLogger(MvcDeliverParamParserEngine.class);

    @Override
    public Map<String, Object> parserParam2Map(ProceedingJoinPoint point) {
        return RequestUtil.getParam();
    }

    @Override
    public boolean supportsModel(ProceedingJoinPoint point) {
        try {
            Boolean classHasAnnotation = AspectUtil.classHasAnnotation(point, Controller.class);
            Boolean methodHasAnnotation = AspectUtil.methodHasAnnotation(point, ResponseBody.class);

            Boolean isVoid = AspectUtil.getReturnType(point) == null;

            // Example: a method on a Controller class without ResponseBody matches; the same
            // method with ResponseBody matches only when AspectUtil.getReturnType returns null.
            return isVoid || (classHasAnnotation && !methodHasAnnotation);

        } catch (Exception e) {
            // Any exception from the annotation and return-type lookups, including unboxing a null
            // Boolean, is logged and falls through to no match.
            log.error("supportsModel error", e);
        }

        return false;
    }

    @Override
    public boolean supportsModel(String mode) {
        // StringUtils.equals is null-safe, so a null mode gives false instead of an exception.
        return StringUtils.equals(mode, "mvc_html");
    }

    @Override
    public MsgModel getMsgModel() {
        return MsgModel.EXCEPTION;
    }

}

/*
 * Ignores the method arguments and reads headers, cookies and parameters from the current HTTP
 * request. It claims Controller-annotated targets or the "mvc" mode, and reports check failures
 * through the RETURN model.
 */
package com.gardelix.check.paramparser.impl;

import com.gardelix.check.core.MsgModel;
import com.gardelix.check.paramparser.ParamParserEngine;
import com.gardelix.check.paramparser.RequestUtil;
import com.gardelix.check.util.AspectUtil;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.springframework.stereotype.Controller;

/**
 * MVC请求参数解析，校验失败作为返回值
 */
public class MvcReturnParamParserEngine implements ParamParserEngine {

    @Override
    public Map<String, Object> parserParam2Map(ProceedingJoinPoint point) {
        // The join point is unused; values come from RequestContextHolder, so data appears only on
        // a thread that is handling a request.
        return RequestUtil.getParam();
    }

    @Override
    public boolean supportsModel(ProceedingJoinPoint point) {
        return AspectUtil.classHasAnnotation(point, Controller.class);
    }

    @Override
    public boolean supportsModel(String mode) {
        return StringUtils.equals(mode, "mvc");
    }

    @Override
    public MsgModel getMsgModel() {
        return MsgModel.RETURN;
    }
}

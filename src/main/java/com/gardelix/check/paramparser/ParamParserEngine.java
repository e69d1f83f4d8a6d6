/*
 * Contract for engines that turn an intercepted call into a name-to-value map, tell whether they
 * apply to a call or a mode name, and give the message model used when a check fails.
 */
package com.gardelix.check.paramparser;

import com.gardelix.check.core.MsgModel;

import java.util.Map;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 值解析器：把方法的输入转为参数 Map
 */
public interface ParamParserEngine {

    Map<String, Object> parserParam2Map(ProceedingJoinPoint point);

    /**
     * Model.NULL 时根据切点判断是否适用
     */
    boolean supportsModel(ProceedingJoinPoint point);

    /**
     * 按模式名（Model 名的小写）判断是否适用
     */
    boolean supportsModel(String mode);

    MsgModel getMsgModel();
}

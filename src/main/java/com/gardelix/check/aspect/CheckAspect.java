/*
 * Runs around every method annotated with Check. It looks up the method's rule config or parses
 * it, turns the arguments into a map through the parameter parser chosen by the annotation's
 * model, and sends both through the check chain. A passing result lets the method run. Otherwise
 * the parser's message model decides whether a built return value replaces the call or a
 * CheckFailException is thrown. The config cache is filled on first call, keyed by declaring type
 * and method name.
 */
package com.gardelix.check.aspect;

import com.gardelix.check.annotation.Check;
import com.gardelix.check.configparser.bean.CheckConfig;
import com.gardelix.check.core.CompositeCheckChain;
import com.gardelix.check.core.ModelContainer;
import com.gardelix.check.core.MsgBuilder;
import com.gardelix.check.core.MsgModel;
import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.exception.CheckFailException;
import com.gardelix.check.expression.CheckConfigCacheService;
import com.gardelix.check.paramparser.ParamParserEngine;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 拦截 @Check 方法，校验通过后才执行
 */
@Aspect
public class CheckAspect {

    @Autowired
    private CheckConfigCacheService checkConfigCacheService;

    @Autowired
    private ModelContainer modelContainer;

    @Autowired
    private CompositeCheckChain compositeCheckChain;

    @Autowired
    private MsgBuilder msgBuilder;

    @Around("@annotation(check)")
    public Object around(ProceedingJoinPoint point, Check check) throws Throwable {
        // Overloads of one method share this key and so share one cached config.
        String key = point.getSignature().getDeclaringTypeName() + "." + point.getSignature().getName();
        CheckConfig checkConfig = checkConfigCacheService.get(key);
        if (checkConfig == null) {
            checkConfig = checkConfigCacheService.parseCheckConfig(check, key);
        }
        ParamParserEngine engine = modelContainer.getParamParserEngine(check.model(), point);
        CheckResult result = compositeCheckChain.doCheck(checkConfig, engine.parserParam2Map(point));
        if (result.ifPass()) {
            return point.proceed();
        }
        if (engine.getMsgModel() == MsgModel.RETURN) {
            return msgBuilder.build(result, point);
        }
        throw new CheckFailException(String.valueOf(result.getMsg()), result);
    }
}

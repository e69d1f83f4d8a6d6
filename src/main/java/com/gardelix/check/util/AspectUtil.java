/*
 * Reflection helpers over an AspectJ join point: annotation lookups on the target class or the
 * intercepted method through Spring's merged-annotation search, and the declared return type.
 */
package com.gardelix.check.util;

import java.lang.annotation.Annotation;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.core.annotation.AnnotatedElementUtils;

public class AspectUtil {

    private AspectUtil() {
    }

    /**
     * 目标类是否有该注解（含元注解，如 @RestController 上的 @Controller）
     */
    public static Boolean classHasAnnotation(ProceedingJoinPoint point, Class<? extends Annotation> annotation) {
        return AnnotatedElementUtils.hasAnnotation(point.getTarget().getClass(), annotation);
    }

    public static Boolean methodHasAnnotation(ProceedingJoinPoint point, Class<? extends Annotation> annotation) {
        return AnnotatedElementUtils.hasAnnotation(((MethodSignature) point.getSignature()).getMethod(), annotation);
    }

    /**
     * 方法返回类型，void 时为 null
     */
    public static Class<?> getReturnType(ProceedingJoinPoint point) {
        Class<?> returnType = ((MethodSignature) point.getSignature()).getReturnType();
        // Only primitive void maps to null; a boxed Void return type stays non-null, so callers
        // can test for null to tell that the method returns nothing.
        return returnType == void.class ? null : returnType;
    }
}

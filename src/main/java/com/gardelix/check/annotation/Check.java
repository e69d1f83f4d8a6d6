/*
 * Runtime method annotation holding JSON rule text and a Model that picks the argument parser;
 * Model.NULL lets the parsers decide.
 */
package com.gardelix.check.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法入参校验，value 为 JSON 规则文本
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Check {

    String value();

    Model model() default Model.NULL;
}

/*
 * Selects whether a failed check throws or returns its result.
 */
package com.gardelix.check.core;

/**
 * 校验失败后的处理方式：抛出异常或作为方法返回值
 */
public enum MsgModel {
    EXCEPTION, RETURN
}

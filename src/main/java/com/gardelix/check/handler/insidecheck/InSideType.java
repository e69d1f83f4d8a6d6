/*
 * Lists the four nesting kinds a checked member variable's value can take.
 */
package com.gardelix.check.handler.insidecheck;

/**
 * 成员变量的嵌套类型，用于确定外部取值的时候，从外部那个 KEY 去拿值
 */
public enum InSideType {
    JSON_ARRAY, JSON_OBJECT, NO_INSISE, ARRAY
}

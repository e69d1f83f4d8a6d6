/*
 * Base for typed range rules; subclasses supply only the parse step.
 */
package com.gardelix.check.expression.impl;

import java.util.Map;

/**
 * 数值规则：存在的值须能解析为该类型，并在可选的 min / max（含）之间；值不存在时通过
 */
public abstract class NumberExpression<T extends Comparable<T>> extends ParamExpression {

    private final Object min;

    private final Object max;

    protected NumberExpression(Map<String, Object> config) {
        super(config, false);
        this.min = config.get("min");
        this.max = config.get("max");
    }

    @Override
    protected boolean matchValue(Object value) {
        try {
            // The value and both bounds all go through String.valueOf and parse. With
            // IntExpression, a value of 5 and a min of "3" compare as 5 >= 3 and pass, while a min
            // or max that cannot be parsed makes every present value fail.
            T number = parse(String.valueOf(value));
            return (min == null || number.compareTo(parse(String.valueOf(min))) >= 0)
                    && (max == null || number.compareTo(parse(String.valueOf(max))) <= 0);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    protected abstract T parse(String value);
}

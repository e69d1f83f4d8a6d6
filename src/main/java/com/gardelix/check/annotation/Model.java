package com.gardelix.check.annotation;

/**
 * Constant order fixes ordinal() values, so reordering changes any stored or compared ordinals.
 */
public enum Model {
    // -- 无模式 -> 方法参数校验
    NULL,
    // -- 普通的参数 -> Double d, Test test, List<Test> t, Test[] t...
    ARGS,
    // -- MVC模式，可以从 HttpHeader、Cookie、QueryString等属性中获取值
    MVC,
    // -- MVC模式，前后端不分离的情况下 返回
    MVC_HTML;
}

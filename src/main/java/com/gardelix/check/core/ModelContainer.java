/*
 * Selects the parameter parser for a call by asking each injected ParamParserEngine in list order,
 * so the first that accepts wins when several would. With no match it throws
 * IllegalStateException, which aborts the advised call before any check runs.
 */
package com.gardelix.check.core;

import com.gardelix.check.annotation.Model;
import com.gardelix.check.paramparser.ParamParserEngine;

import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 按 Model 选择值解析器
 */
public class ModelContainer {

    @Autowired
    private List<ParamParserEngine> paramParserEngines;

    /**
     * Model.NULL 时由解析器根据切点自行判断，否则按模式名匹配
     */
    public ParamParserEngine getParamParserEngine(Model model, ProceedingJoinPoint point) {
        for (ParamParserEngine engine : paramParserEngines) {
            if (model == Model.NULL ? engine.supportsModel(point) : engine.supportsModel(model.name().toLowerCase())) {
                return engine;
            }
        }
        throw new IllegalStateException("no ParamParserEngine for model " + model);
    }
}

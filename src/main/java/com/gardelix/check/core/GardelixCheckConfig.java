/*
 * Registers the Spring beans of the check framework, each built with its no-argument constructor.
 * These are five check handlers, three parameter parser engines, nine expression factories, and
 * seven single services: message builder, model container, composite chain, aspect, rate limiter
 * cache, rules parser and config cache. No bean method takes parameters or calls another, so this
 * class never links these objects to each other. Each bean is named after its method, which lets
 * beans of the same type be told apart.
 */
package com.gardelix.check.core;

import com.gardelix.check.aspect.CheckAspect;
import com.gardelix.check.configparser.RulesParser;
import com.gardelix.check.configparser.impl.RulesParserImpl;
import com.gardelix.check.expression.CheckConfigCacheService;
import com.gardelix.check.expression.ExpressionFactory;
import com.gardelix.check.expression.factory.ArrayExpressionFactory;
import com.gardelix.check.expression.factory.AviatorExpressionFactory;
import com.gardelix.check.expression.factory.DoubleExpressionFactory;
import com.gardelix.check.expression.factory.IntExpressionFactory;
import com.gardelix.check.expression.factory.JsonArrayExpressionFactory;
import com.gardelix.check.expression.factory.JsonExpressionFactory;
import com.gardelix.check.expression.factory.LongExpressionFactory;
import com.gardelix.check.expression.factory.NotNullExpressionFactory;
import com.gardelix.check.expression.factory.RequireExpressionFactory;
import com.gardelix.check.expression.impl.CheckConfigCacheServiceImpl;
import com.gardelix.check.handler.CheckHandler;
import com.gardelix.check.handler.impl.DemoteCheckHandler;
import com.gardelix.check.handler.impl.ParamCheckHandler;
import com.gardelix.check.handler.impl.RateLimterCheckHandler;
import com.gardelix.check.handler.impl.ReSubmitWallCheckHandler;
import com.gardelix.check.handler.impl.TrafficControlCheckHandler;
import com.gardelix.check.handler.ratelimiter.RateLimiterCacheServiceImpl;
import com.gardelix.check.paramparser.ParamParserEngine;
import com.gardelix.check.paramparser.impl.ArgsParamParserEngine;
import com.gardelix.check.paramparser.impl.MvcDeliverParamParserEngine;
import com.gardelix.check.paramparser.impl.MvcReturnParamParserEngine;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Beans here keep Spring's default singleton scope, so every injection point asking for one of
 * them gets the same instance.
 */
@Configuration
public abstract class GardelixCheckConfig {
    
    /* 检查器（handler）开始 */
    @Bean
    public CheckHandler demoteCheckHandler() {
        // Typed as CheckHandler, so this handler is found by injection of all CheckHandler beans;
        // its bean name is demoteCheckHandler.
        return new DemoteCheckHandler();
    }
    
    @Bean
    public CheckHandler paramCheckHandler() {
        return new ParamCheckHandler();
    }
    
    @Bean
    public CheckHandler reSubmitWallCheckHandler() {
        return new ReSubmitWallCheckHandler();
    }
    
    @Bean
    public CheckHandler trafficControlCheckHandler() {
        return new TrafficControlCheckHandler();
    }
    
    @Bean
    public RateLimterCheckHandler rateLimterCheckHandler() {
        // Declared with its concrete class rather than CheckHandler, so it can also be injected by
        // that exact type.
        return new RateLimterCheckHandler();
    }
    
    /* 检查器（handler）结束 */
    
    
    
    /*
     * 值解析器开始
     */
    
    @Bean 
    public ParamParserEngine argsModel(){
        // The three engines share the ParamParserEngine type, so injection by type alone is
        // ambiguous; the names argsModel, mvcDeliverModel and mvcReturnModel tell them apart.
        return new ArgsParamParserEngine();
    }
    
    @Bean 
    public ParamParserEngine mvcDeliverModel(){
        return new MvcDeliverParamParserEngine();
    }
    
    @Bean 
    public ParamParserEngine mvcReturnModel(){
        return new MvcReturnParamParserEngine();
    }
    
    
    /*
     * 值解析器结束
     */
    
    @Bean
    public ExpressionFactory aviatorExpressionFactory() throws NoSuchMethodException, IllegalAccessException {
        // The constructor's checked reflection exceptions are passed on; if one is thrown,
        // creating this bean fails and the context does not start.
        return new AviatorExpressionFactory();
    }

    @Bean
    public ExpressionFactory doubleExpressionFactory() {
        return new DoubleExpressionFactory();
    }

    @Bean
    public ExpressionFactory intExpressionFactory() {
        return new IntExpressionFactory();
    }

    @Bean
    public ExpressionFactory longExpressionFactory() {
        return new LongExpressionFactory();
    }

    @Bean
    public ExpressionFactory requireExpressionFactory() {
        return new RequireExpressionFactory();
    }

    @Bean
    public JsonArrayExpressionFactory jsonArrayExpressionFactory() {
        // Returned with its concrete class, unlike the first five factories, which are typed as
        // ExpressionFactory.
        return new JsonArrayExpressionFactory();
    }

    @Bean
    JsonExpressionFactory jsonExpressionFactory() {
        // Package-private bean methods like this one are still registered, since Spring only
        // requires bean methods not to be private or final.
        return new JsonExpressionFactory();
    }

    @Bean
    ArrayExpressionFactory arrayExpressionFactory() {
        return new ArrayExpressionFactory();
    }

    @Bean
    NotNullExpressionFactory notNullExpressionFactory() {
        return new NotNullExpressionFactory();
    }

    @Bean
    MsgBuilder msgBuilder() {
        return new MsgBuilderImpl();
    }

    @Bean
    ModelContainer modelContainer(){
        return new ModelContainer();
    }

    @Bean
    CompositeCheckChain compositeCheck() {
        // The bean name is compositeCheck, taken from the method, not from the type
        // CompositeCheckChain.
        return new CompositeCheckChainImpl();
    }

    @Bean
    public CheckAspect checkAspect() {
        return new CheckAspect();
    }

    @Bean
    RateLimiterCacheServiceImpl rateLimiterCacheService() {
        // Declared with the implementation class, so injection points can ask for
        // RateLimiterCacheServiceImpl itself.
        return new RateLimiterCacheServiceImpl();
    }

    @Bean
    RulesParser rulesParser() {
        return new RulesParserImpl();
    }

    @Bean
    CheckConfigCacheService checkConfigCacheService() {
        return new CheckConfigCacheServiceImpl();
    }
}

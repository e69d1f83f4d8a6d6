/*
 * Declares a cache of CheckConfig objects keyed by method, which can build a config from a Check
 * annotation, be cleared, and read or receive remote values by key and config version.
 */
package com.gardelix.check.expression;

import com.gardelix.check.annotation.Check;
import com.gardelix.check.configparser.bean.CheckConfig;

/**
 * 配置缓存接口
 */
public interface CheckConfigCacheService {

    CheckConfig get(String method);

    void remoteSetCallBack(String key, String value);

    void clear();

    CheckConfig parseCheckConfig(Check check, String method);

    String remoteGet(String key, String checkConfigVersion);
}

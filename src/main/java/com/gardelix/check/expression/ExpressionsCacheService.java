/*
 * Declares a name-keyed store of CheckConfig objects: lookup, clearing, parsing a Check annotation
 * into a config, and remote get and set-callback calls.
 */
package com.gardelix.check.expression;

import com.gardelix.check.annotation.Check;
import com.gardelix.check.configparser.bean.CheckConfig;

public interface ExpressionsCacheService {
    CheckConfig get(String name);

    void remoteSetCallBack(String name,String expression);

    void clear();

    CheckConfig parseCheckConfig(Check check, String name);

    String remoteGet(String name, String method);

}

/*
 * Blocks repeat submissions by remembering when a call was last let through, keyed by method and
 * the SHA-1 of the JSON-serialized parameters. The map is shared by all calls to this handler.
 */
package com.gardelix.check.handler.impl;

import com.gardelix.check.configparser.bean.CheckConfig;
import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.handler.CheckHandler;
import com.gardelix.check.util.DigestUtils;
import com.gardelix.check.util.JsonUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.MapUtils;

/**
 * 防重复提交：同一方法、同样参数在 interval 毫秒内只放行一次
 */
public class ReSubmitWallCheckHandler implements CheckHandler {

    private final Map<String, Long> lastSubmits = new ConcurrentHashMap<>();

    @Override
    public CheckResult check(CheckConfig checkConfig, Map<String, Object> param) {
        Map<String, Object> resubmit = (Map<String, Object>) MapUtils.getMap(checkConfig.getConfig(), "resubmit");
        if (resubmit == null) {
            return new CheckResult(true);
        }
        String key = checkConfig.getMethod() + ":" + DigestUtils.sha1DigestAsHex(JsonUtil.toJson(param));
        long now = System.currentTimeMillis();
        Long last = lastSubmits.get(key);
        // A first sighting records only if no other thread inserted the key meanwhile. A repeat
        // records only if interval milliseconds have passed and no other thread replaced the time
        // first, so racing duplicates get one winner. Example: with interval 1000 and last at
        // 5000, a call at 5600 fails and one at 6000 passes and stores 6000. A missing interval
        // reads as 0, so every repeat passes.
        boolean recorded = last == null ? lastSubmits.putIfAbsent(key, now) == null
                : now - last >= MapUtils.getLongValue(resubmit, "interval") && lastSubmits.replace(key, last, now);
        return recorded ? new CheckResult(true)
                : CheckResult.fail(MapUtils.getString(resubmit, "code"), MapUtils.getObject(resubmit, "msg"));
    }
}

/*
 * Checks a Redis-side rate limit by running the classpath Lua script through the subclass's eval
 * and evalSha, passing two keys built from the id plus rate, capacity, the current epoch second
 * and the per-request cost. The first call sends the full script source and caches its SHA-1 in a
 * static field shared by all instances; later calls send only that hash. A first result value of 1
 * means the request passes.
 */
package com.gardelix.ratelimiter;

import com.gardelix.check.util.DigestUtils;

import java.io.IOException;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.springframework.core.io.ClassPathResource;
import org.springframework.scripting.support.ResourceScriptSource;

public abstract class AbstractRedisRateLimiterServiceImpl implements RedisRateLimiterService {
    /**
     * 首次执行脚本后缓存的脚本sha1，之后通过evalSha执行
     */
    private static volatile String redisScriptSha = null;

    @Override
    public boolean check(String id, int rate, int capacity, int perUser) throws IOException {

        // A null id or a zero rate skips Redis entirely and lets the request through.
        if (id == null || rate == 0) {
            return true;
        }
        // A zero capacity falls back to the rate, so rate 10 gives capacity 10.
        if (capacity == 0) {
            capacity = rate;
        }
        if (perUser == 0) {
            perUser = 1;
        }

        List<String> keys = getKeys(id);
        if (redisScriptSha == null) {
            synchronized (this) {

                String src = new ResourceScriptSource(new ClassPathResource("META-INF/scripts/gardelix_rate_limiter.lua")).getScriptAsString();
                List<Long> res = eval(src, 2, keys.get(0), keys.get(1), rate + "", capacity + "", Instant.now().getEpochSecond() + "", perUser + "");
                // The hash is stored only after the full script has run once, so later evalSha
                // calls refer to a script Redis has already evaluated.
                redisScriptSha = DigestUtils.sha1DigestAsHex(src);
                return Objects.equals(res.get(0), 1L);
            }
        } else {
            List<Long> res = evalSha(redisScriptSha, 2, keys.get(0), keys.get(1), rate + "", capacity + "", Instant.now().getEpochSecond() + "", perUser + "");

            return Objects.equals(res.get(0), 1L);
        }
    }

    /**
     * redis 集群方式，保证key落到一个slot上
     */
    static List<String> getKeys(String id) {
        // For id "u1" this yields "gardelix_rate_limiter.{u1}.tokens" and
        // "gardelix_rate_limiter.{u1}.timestamp".
        String prefix = "gardelix_rate_limiter.{" + id;

        String tokenKey = prefix + "}.tokens";
        String timestampKey = prefix + "}.timestamp";
        return Arrays.asList(tokenKey, timestampKey);
    }

    public abstract List<Long> eval(String script, int numKeys, String... vals);

    public abstract List<Long> evalSha(String sha, int numKeys, String... vals);
}

/*
 * Implements the per-method limit check by running a Lua script from the classpath on Redis,
 * leaving the actual Redis calls to subclasses through eval and evalSha. The first call loads the
 * script, runs it in full with eval and then stores its SHA-1 digest in a static field; later
 * calls send only that digest through evalSha. check returns true only when the first element of
 * the script's result equals 1.
 */
package com.gardelix.check.handler.ratelimiter.impl;

import com.gardelix.check.handler.ratelimiter.RedisRateLimiterService;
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
     * Static, so one digest is shared by every instance of the class; volatile so a digest written
     * after the first eval is visible to other threads.
     */
    private static volatile String redisScriptSha;

    @Override
    public boolean check(String method, int rate, int capacity, int perUser) throws IOException {
        // A null method or zero rate turns limiting off; zero capacity becomes the rate,
        // and zero perUser becomes 1.
        if (method == null || rate == 0) {
            return true;
        }
        if (capacity == 0) {
            capacity = rate;
        }
        if (perUser == 0) {
            perUser = 1;
        }
        List<String> keys = getKeys(method);
        // Until the digest is stored, calls take this branch and run the full script with eval
        // while holding a lock on this instance.
        if (redisScriptSha == null) {
            synchronized (this) {
                String script = new ResourceScriptSource(new ClassPathResource("META-INF/scripts/gardelix_rate_limiter.lua")).getScriptAsString();
                // Key and argument order must match the script: tokens key, timestamp key,
                // rate, capacity, epoch seconds, perUser.
                List<Long> res = eval(script, 2, keys.get(0), keys.get(1), rate + "", capacity + "", Instant.now().getEpochSecond() + "", perUser + "");
                // The digest is stored only after eval has returned, so evalSha is reached only
                // once the script has run through eval at least once in this class.
                redisScriptSha = DigestUtils.sha1DigestAsHex(script);
                return Objects.equals(res.get(0), 1L);
            }
        }
        // Arguments follow the same order as the eval call, and the epoch seconds are read anew on
        // each call.
        List<Long> res = evalSha(redisScriptSha, 2, keys.get(0), keys.get(1), rate + "", capacity + "", Instant.now().getEpochSecond() + "", perUser + "");
        return Objects.equals(res.get(0), 1L);
    }

    /**
     * Both keys wrap the id in braces, so Redis Cluster hashes them to the same slot, which a
     * two-key script needs; for id save the keys are gardelix_rate_limiter.{save}.tokens and
     * gardelix_rate_limiter.{save}.timestamp.
     */
    static List<String> getKeys(String id) {
        String prefix = "gardelix_rate_limiter.{" + id;
        return Arrays.asList(prefix + "}.tokens", prefix + "}.timestamp");
    }

    public abstract List<Long> eval(String script, int keyCount, String... params);

    public abstract List<Long> evalSha(String sha1, int keyCount, String... params);
}

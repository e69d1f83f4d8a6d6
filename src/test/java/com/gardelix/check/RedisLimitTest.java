/*
 * Runs the burst limit against a real Redis by supplying a rate limiter whose script calls go
 * through Jedis and are counted. It checks both the refusal and that the script went once by EVAL
 * and then once by its SHA-1.
 */
package com.gardelix.check;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gardelix.check.handler.ratelimiter.impl.AbstractRedisRateLimiterServiceImpl;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

import redis.clients.jedis.JedisPooled;

/**
 * Needs a Redis server on localhost:6379.
 */
@Import(RedisLimitTest.RedisConfig.class)
class RedisLimitTest extends CheckTestSupport {

    /**
     * Supplies only the EVAL and EVALSHA transport; the counters record how often each path is
     * taken.
     */
    static class JedisRateLimiterService extends AbstractRedisRateLimiterServiceImpl {

        final JedisPooled jedis = new JedisPooled("localhost", 6379);

        final AtomicInteger evals = new AtomicInteger();

        final AtomicInteger evalShas = new AtomicInteger();

        @Override
        public List<Long> eval(String script, int keyCount, String... params) {
            evals.incrementAndGet();
            return (List<Long>) jedis.eval(script, keyCount, params);
        }

        @Override
        public List<Long> evalSha(String sha1, int keyCount, String... params) {
            evalShas.incrementAndGet();
            return (List<Long>) jedis.evalsha(sha1, keyCount, params);
        }
    }

    @TestConfiguration
    static class RedisConfig {
        @Bean
        JedisRateLimiterService redisRateLimiterService() {
            return new JedisRateLimiterService();
        }
    }

    @Autowired
    private JedisRateLimiterService redisRateLimiterService;

    @Test
    void bucketOfOneCallPassesOnceThenRefuses() {
        String id = CheckedService.class.getName() + ".burst";
        // Deleting the bucket's token and timestamp keys keeps earlier runs from leaving state
        // behind; the braces form a Redis Cluster hash tag, so both keys land in the same slot.
        redisRateLimiterService.jedis.del("gardelix_rate_limiter.{" + id + "}.tokens", "gardelix_rate_limiter.{" + id + "}.timestamp");
        // capacity 2, 2 tokens a call, 1 token a second: the next second's refill is too little for a pass
        assertTrue(checkedService.burst());
        assertFails("R2", checkedService::burst);
        // One EVAL followed by one EVALSHA shows that the first call sent the full script and the
        // second sent only its hash.
        assertEquals(1, redisRateLimiterService.evals.get());
        assertEquals(1, redisRateLimiterService.evalShas.get());
    }
}

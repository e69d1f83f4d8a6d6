package com.gardelix.ratelimiter;

import java.io.IOException;

/**
 * Implementations return true to admit the request and false to reject it.
 */
public interface RedisRateLimiterService {
    /**
     * @param key      参考redis key格式流控key
     * @param rate     令牌容量
     * @param capacity 初始器容量
     * @param perUser  单个请求消耗配额
     * @return 通过true or false
     * @throws IOException 脚本IO异常
     */
    boolean check(String key, int rate, int capacity, int perUser) throws IOException;
}

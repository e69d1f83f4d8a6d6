-- 令牌桶限流
-- KEYS[1]: 令牌数, KEYS[2]: 上次补充时间（秒）
-- ARGV[1]: 每秒补充令牌数, ARGV[2]: 桶容量, ARGV[3]: 当前时间（秒）, ARGV[4]: 本次请求的令牌数
-- 返回 {1 放行 / 0 拒绝, 剩余令牌数}
local rate = tonumber(ARGV[1])
local capacity = tonumber(ARGV[2])
local now = tonumber(ARGV[3])
local requested = tonumber(ARGV[4])

-- 桶装满所需时间的两倍后过期，过期即视为满桶
local ttl = math.max(1, math.ceil(capacity / rate * 2))

local tokens = tonumber(redis.call('get', KEYS[1])) or capacity
local last = tonumber(redis.call('get', KEYS[2])) or now

tokens = math.min(capacity, tokens + math.max(0, now - last) * rate)

local allowed = 0
if tokens >= requested then
    tokens = tokens - requested
    allowed = 1
end

redis.call('setex', KEYS[1], ttl, tokens)
redis.call('setex', KEYS[2], ttl, now)
return { allowed, tokens }

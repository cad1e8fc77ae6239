/*
 * Builds sequence numbers from the current day and a per-day counter kept in Redis, so callers
 * that share the Redis store get distinct values on the same day.
 */
package score.service.service.impl;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

import score.service.service.UniqueSequenceNoService;

/** 
* @ClassName: UniqueSequenceNoServiceImpl 
*/
@Service
public class UniqueSequenceNoServiceImpl implements UniqueSequenceNoService {

    @Autowired
    StringRedisTemplate stringRedisTemplate;

    /**
     * 当天日期 yyyyMMdd 加上当天的 Redis 计数（补足 8 位）
     */
    @Override
    public String generateUniqueSequenceNo() {
        // The day is formatted in the JVM's default time zone, and a new formatter is made on each
        // call.
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String key = UNIQUE_SEQUENCE_NO_REDIS_KEY + day;
        // Redis INCR is atomic and creates a missing key at 1, so only one caller per day sees 1.
        Long counter = stringRedisTemplate.opsForValue().increment(key);
        // The expiry is set only on the day's first number, so the key lives one day from that
        // moment; later days use their own keys.
        if (counter == 1) {
            stringRedisTemplate.expire(key, Duration.ofDays(1));
        }
        // A counter of 42 becomes 00000042 after the eight-digit day; beyond eight digits the
        // field simply grows longer.
        return day + String.format("%08d", counter);
    }
}

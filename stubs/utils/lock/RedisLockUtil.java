// Stand-in for the shared library's Redis lock, which cannot be had here: lock waits until
// SET key NX with an expiry succeeds, unlock deletes the key.
package utils.lock;

import java.time.Duration;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/** 
* @ClassName: RedisLockUtil 
*/
@Component
public class RedisLockUtil {

    private static final Duration EXPIRY = Duration.ofSeconds(30);

    @Autowired
    StringRedisTemplate stringRedisTemplate;

    public void lock(String key) {
        while (!Boolean.TRUE.equals(stringRedisTemplate.opsForValue().setIfAbsent(key, "1", EXPIRY))) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    public void unlock(String key) {
        stringRedisTemplate.delete(key);
    }
}

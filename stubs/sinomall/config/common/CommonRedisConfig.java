// Stand-in for the shared library's Redis setup, which cannot be had here: the StringRedisTemplate
// over the connection that spring.redis.* configures.
package sinomall.config.common;

import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;

/** 
* @ClassName: CommonRedisConfig 
*/
@Configuration
@AutoConfigureBefore(RedisAutoConfiguration.class)
public class CommonRedisConfig {

    @Bean
    public StringRedisTemplate stringRedisTemplate(RedisConnectionFactory redisConnectionFactory) {
        return new StringRedisTemplate(redisConnectionFactory);
    }
}

package score.service.config;

import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.context.annotation.Configuration;

import sinomall.config.common.CommonMotanConfig;
import sinomall.config.common.CommonRedisConfig;
import sinomall.config.service.CommonServiceMotanConfig;

/** 
* @ClassName: CommonConfig 
*/
@Configuration
@ImportAutoConfiguration({CommonMotanConfig .class, CommonRedisConfig.class, 
    CommonServiceMotanConfig.class})
public class CommonConfig {

}

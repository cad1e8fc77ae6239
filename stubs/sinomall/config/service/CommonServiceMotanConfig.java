// Stand-in for the shared library's service-side Motan setup, which cannot be had here: the
// default basic service config: all services share one channel on motan:8002, through "registry".
package sinomall.config.service;

import com.weibo.api.motan.config.springsupport.BasicServiceConfigBean;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/** 
* @ClassName: CommonServiceMotanConfig 
*/
@Configuration
public class CommonServiceMotanConfig {

    @Bean
    public BasicServiceConfigBean baseServiceConfig() {
        BasicServiceConfigBean config = new BasicServiceConfigBean();
        config.setDefault(true);
        config.setExport("motan:8002");
        config.setRegistry("registry");
        config.setShareChannel(true);
        return config;
    }
}

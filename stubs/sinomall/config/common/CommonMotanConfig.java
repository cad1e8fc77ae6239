// Stand-in for the shared library's Motan setup, which cannot be had here: exports the
// @MotanService beans of score.service over the default "motan" protocol, with a local registry.
package sinomall.config.common;

import com.weibo.api.motan.config.springsupport.AnnotationBean;
import com.weibo.api.motan.config.springsupport.ProtocolConfigBean;
import com.weibo.api.motan.config.springsupport.RegistryConfigBean;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/** 
* @ClassName: CommonMotanConfig 
*/
@Configuration
public class CommonMotanConfig {

    @Bean
    public static AnnotationBean motanAnnotationBean() {
        AnnotationBean annotationBean = new AnnotationBean();
        annotationBean.setPackage("score.service");
        return annotationBean;
    }

    @Bean(name = "motan")
    public ProtocolConfigBean protocolConfig() {
        ProtocolConfigBean protocolConfig = new ProtocolConfigBean();
        protocolConfig.setDefault(true);
        protocolConfig.setName("motan");
        return protocolConfig;
    }

    @Bean(name = "registry")
    public RegistryConfigBean registryConfig() {
        RegistryConfigBean registryConfig = new RegistryConfigBean();
        registryConfig.setRegProtocol("local");
        return registryConfig;
    }
}

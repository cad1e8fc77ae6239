package score.service.config;

import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/** 
 * @ClassName: JpaConfig 
 */
@Configuration
@ComponentScan(basePackages = {"utils.sql","utils.lock"})
@EntityScan(basePackages = "score.model")
@EnableJpaRepositories(basePackages = "score.model.repository")
public class JpaConfig {

}

/*
 * Starts the Spring Boot context, then sets the Motan switcher that turns on the config-server
 * heartbeat.
 */
package score.service;

import com.weibo.api.motan.util.MotanSwitcherUtil;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class ScoreServiceApp {

    public static void main(String[] args) {
        SpringApplication.run(ScoreServiceApp.class, args);
        // This runs only after run returns, so the heartbeat switch is set once the application
        // context has been refreshed.
        MotanSwitcherUtil.setSwitcherValue("feature.configserver.heartbeat", true);
    }



}

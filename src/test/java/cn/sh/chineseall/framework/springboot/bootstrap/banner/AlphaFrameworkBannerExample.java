/*
 * Launches a Spring Boot application from this class with AlphaFrameworkBanner replacing the
 * default banner; the test reuses this class as its source.
 */
package cn.sh.chineseall.framework.springboot.bootstrap.banner;

import org.springframework.boot.SpringApplication;

/**
 * 示例: 应用启动时使用alpha版的banner
 */
public class AlphaFrameworkBannerExample {

    public static void main(String[] args) {
        SpringApplication app = new SpringApplication(AlphaFrameworkBannerExample.class);
        // The banner must be set before run, because run prints it during startup.
        app.setBanner(new AlphaFrameworkBanner());
        app.run(args);
    }
}

/*
 * Starts the Spring Boot application, which scans components under this package, and turns on
 * Swagger 2 API documentation through the annotation on the class.
 */
package com.ssm.DIYTemplateServer;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * DIY模板服务启动类
 */
@SpringBootApplication
@EnableSwagger2
public class DIYTemplateServerApplication {

    public static void main(String[] args) {
        SpringApplication.run(DIYTemplateServerApplication.class, args);
    }
}

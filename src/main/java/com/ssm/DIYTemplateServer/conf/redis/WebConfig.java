/*
 * Registers the one-time-token interceptor for every path except three Swagger endpoints, so the
 * API docs stay reachable without a token.
 */
package com.ssm.DIYTemplateServer.conf.redis;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
public class WebConfig extends WebMvcConfigurerAdapter {

    @Bean
    public MessageInterceptor messageInterceptor(){
        return new MessageInterceptor();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(messageInterceptor()).addPathPatterns("/**")
                .excludePathPatterns("/swagger-resources/configuration/ui")
                .excludePathPatterns("/swagger-resources")
                .excludePathPatterns("/v2/api-docs");
        super.addInterceptors(registry);
    }
}

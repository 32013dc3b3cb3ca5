/*
 * Registers a RedisTemplate whose keys are plain strings and whose values are Map objects stored
 * as JSON.
 */
package com.ssm.DIYTemplateServer.conf.redis;

import java.util.Map;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.Jackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * redis的配置类：登录用户信息以token为key、json为value存放
 */
@Configuration
public class RedisConfig {

    @Bean
    public RedisTemplate<String, Map> redisUserMapTemplate(RedisConnectionFactory connectionFactory) {
        RedisTemplate<String, Map> template = new RedisTemplate<>();
        template.setConnectionFactory(connectionFactory);
        // Keys are written as UTF-8 text rather than JDK-serialized bytes, so they stay readable
        // in Redis.
        template.setKeySerializer(new StringRedisSerializer());
        // Values are read back as Map, so nested objects come back as nested maps, not as their
        // original types.
        template.setValueSerializer(new Jackson2JsonRedisSerializer<>(Map.class));
        return template;
    }
}

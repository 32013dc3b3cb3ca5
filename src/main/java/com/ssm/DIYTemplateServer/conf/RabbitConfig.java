/*
 * Declares three queues as Spring beans, each named by a constant from QueuesName, so the queues
 * exist on the broker for the senders and listeners that use those names.
 */
package com.ssm.DIYTemplateServer.conf;

import com.ssm.DIYTemplateServer.util.message.QueuesName;

import org.springframework.amqp.core.Queue;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 *  rabbitMq的配置类
 *  @Configuration 指定这个类是一个配置类
 *
 */
@Configuration
public class RabbitConfig {

    //详情
    @Bean
    public Queue detailQueue() {
        // The single-name Queue constructor makes a durable, non-exclusive queue that is not
        // auto-deleted.
        return new Queue(QueuesName.QUEUESNAME_DETAIL);
    }
    //获取版本号
    @Bean
    public Queue listVersionNoQueue() {
        return new Queue(QueuesName.QUEUESNAME_LISTVERSIONNO);
    }
    //复制模板
    @Bean
    public Queue copyTemplateQueue() {
        return new Queue(QueuesName.QUEUESNAME_COPYTEMPLATE);
    }

}

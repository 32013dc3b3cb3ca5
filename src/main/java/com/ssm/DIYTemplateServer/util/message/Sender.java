/*
 * Sends JSON-serialized requests to a named queue and blocks until the consumer replies, using
 * convertSendAndReceive. The reply comes back as a String. When the call returns no reply object,
 * Objects.toString turns that into null instead of the text "null".
 */
package com.ssm.DIYTemplateServer.util.message;

import com.alibaba.fastjson.JSON;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class Sender {

    @Autowired
    private AmqpTemplate amqpTemplate;

    private Logger logger= LoggerFactory.getLogger(Sender.class);

    /**
     * A null object is sent as the empty string, and any other object is sent as its fastjson
     * serialization.
     */
    public String send(Object object, String queuesName) {

        String json="";
        if(object !=null){
            json= JSON.toJSONString(object);
        }
        String response=Objects.toString(amqpTemplate.convertSendAndReceive(queuesName,json), null);

        return response;
    }

    /**
     * Shortcut for the userLog queue, with the same blocking request-reply behaviour as send.
     */
    public String sendUserLog(UserTLogRequest userTLogRequest) {

        String json=JSON.toJSONString(userTLogRequest);
        String result=Objects.toString(amqpTemplate.convertSendAndReceive(QueuesName.QUEUESNAME_USERLOG,json), null);

        return result;
    }
}

/*
 * Serves three request-reply queues. Each handler takes the message body as a JSON string, parses
 * it into the matching request DTO, passes it to TemplateController and returns the resulting
 * WebResponse as JSON. Spring AMQP sends that return value back as the reply, which is what
 * Sender.send waits for with convertSendAndReceive. If parsing fails, the reply carries the
 * OPERATION_FAIL code with the FORGEIN_ERROR message. If the controller throws, it carries the
 * same code with the EXCEPTION_ERROR message. In both cases the caller still receives a reply
 * instead of an exception.
 */
package com.ssm.DIYTemplateServer.util.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.ssm.DIYTemplateServer.common.WebResponse;
import com.ssm.DIYTemplateServer.template.controller.TemplateController;
import com.ssm.DIYTemplateServer.template.model.TemplateCopRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateDeleteRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateDetailRequestDTO;
import com.ssm.DIYTemplateServer.util.EnumStatus;

import org.apache.log4j.Logger;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring registers the listener methods below only because this class is a managed bean.
 */
@Component
public class Receiver {
    private static final Logger log = Logger.getLogger(Receiver.class);

    /**
     * The controller is called as an ordinary bean method, so each queue reuses the same logic
     * that serves the controller's own requests.
     */
    @Autowired
    private TemplateController templateController;
    /**
     * 根据模板ID（提供修改表ID)查询模板信息 (detail)
     * 将消息中的json转为参数实体，调用detailTemplate，返回json格式的结果。
     */
    @RabbitListener(queues = QueuesName.QUEUESNAME_DETAIL)
    @RabbitHandler
    public String detail(String  obj){
        // This default is replaced on success, and every failure path returns before reaching it.
        WebResponse webResponse=new WebResponse();
        TemplateDetailRequestDTO  templateDetailRequestDTO = null;
        try{
            //转参数实体
            templateDetailRequestDTO=JSON.toJavaObject(JSON.parseObject(obj), TemplateDetailRequestDTO.class);
        }catch (Exception e){
            log.debug("转换异常： "+e);
            // Failures are logged only at debug level, so they stay silent unless debug logging is
            // on for this class.
            return JSON.toJSONString(new WebResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.FORGEIN_ERROR.getMsg()));
        }
        try{
            webResponse= templateController.detailTemplate(templateDetailRequestDTO);
        }catch (Exception e){
            log.debug("根据模板ID（提供修改表ID)查询模板信息操作数据库异常：  "+e);
            return JSON.toJSONString(new WebResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.EXCEPTION_ERROR.getMsg()));
        }
        // WriteMapNullValue keeps null fields as explicit null keys, so the caller always sees the
        // full response shape.
        return JSON.toJSONString(webResponse,SerializerFeature.WriteMapNullValue);
    }

    /**
     * 根据模板ID查询版本 (listVersionNo)
     */
    @RabbitListener(queues = QueuesName.QUEUESNAME_LISTVERSIONNO)
    @RabbitHandler
    public String listVersionNo(String  obj){
        WebResponse webResponse=new WebResponse();
        // This handler uses TemplateDeleteRequestDTO as its parameter type, because that is the
        // type templateController.listVersionNo accepts.
        TemplateDeleteRequestDTO templateDeleteRequestDTO = null;
        try {
            //转参数实体
            templateDeleteRequestDTO= JSON.toJavaObject(JSON.parseObject(obj), TemplateDeleteRequestDTO.class);
        }catch (Exception e){
            // The raw request text is logged here, which helps when the JSON does not match the
            // DTO fields.
            log.debug("listVersionNo消息队列转换异常,请求参数："+obj+"异常："+e);
            return JSON.toJSONString(new WebResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.FORGEIN_ERROR.getMsg()));

        }
        try{
            webResponse= templateController.listVersionNo(templateDeleteRequestDTO);
        }catch(Exception e){
            log.debug("根据模板ID查询版本(listVersionNo)操作接口异常：  "+e);
            return JSON.toJSONString(new WebResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.EXCEPTION_ERROR.getMsg()));
        }
        return JSON.toJSONString(webResponse,SerializerFeature.WriteMapNullValue);
    }

    /**
     * 复制模板操作 (copyTemplate)
     */
    @RabbitListener(queues = QueuesName.QUEUESNAME_COPYTEMPLATE)
    @RabbitHandler
    public String copyTemplate(String  obj){
        WebResponse webResponse=new WebResponse();
        TemplateCopRequestDTO templateCopRequestDTO = null;
        try {
            //转参数实体
            templateCopRequestDTO= JSON.toJavaObject(JSON.parseObject(obj), TemplateCopRequestDTO.class);
        }catch (Exception e){
            log.debug("copyTemplate消息队列转换异常,请求参数："+obj+"异常："+e);
            return JSON.toJSONString(new WebResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.FORGEIN_ERROR.getMsg()));
        }
        try{
            webResponse= templateController.copyTemplate(templateCopRequestDTO);
        }catch(Exception e){
            // The DTO is serialized again for the log, so the message shows the parsed values
            // instead of the raw text.
            log.debug("复制模板(copyTemplate)操作接口异常,请求参数："+JSON.toJSONString(templateCopRequestDTO)+"异常："+e);
            return JSON.toJSONString(new WebResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.EXCEPTION_ERROR.getMsg()));
        }
        return JSON.toJSONString(webResponse,SerializerFeature.WriteMapNullValue);
    }


}

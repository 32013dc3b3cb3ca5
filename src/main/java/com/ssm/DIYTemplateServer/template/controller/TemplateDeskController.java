/*
 * Serves POST /template/detail, which returns template details for a template ID. The request must
 * carry a non-blank token. When the message_flag property is true, the result of
 * Message.sendMessage, parsed by JsonUtil, is returned instead. Otherwise a positive template ID
 * is passed to TemplateService together with the injected Sender.
 */
package com.ssm.DIYTemplateServer.template.controller;

import com.alibaba.fastjson.JSON;
import com.ssm.DIYTemplateServer.common.WebResponse;
import com.ssm.DIYTemplateServer.template.model.TemplateDetailRequestDTO;
import com.ssm.DIYTemplateServer.template.service.TemplateService;
import com.ssm.DIYTemplateServer.util.EnumStatus;
import com.ssm.DIYTemplateServer.util.JsonUtil;
import com.ssm.DIYTemplateServer.util.message.Message;
import com.ssm.DIYTemplateServer.util.message.Sender;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @title DIY模板前台表格基本操作
 */
@Api(value = "DIY模板前台", description = "DIY模板前台接口基本信息操作API", tags = "templateDeskApi",
        consumes = MediaType.APPLICATION_JSON_VALUE, produces = "application/json;charset=UTF-8")
@RestController
@RequestMapping(value = "/template")
public class TemplateDeskController {
    private static final Logger log = LoggerFactory.getLogger(TemplateDeskController.class);

    @Autowired
    private TemplateService templateService;
    /**
     * Spring injects a request-scoped proxy here, so each call sees the current HTTP request even
     * though the controller is a singleton.
     */
    @Autowired
    private  HttpServletRequest httpServletRequest;
    /**
     * One instance is shared by all requests this controller handles.
     */
    public Message message=new Message();
    @Autowired
    public RedisTemplate<String, Map> redisUserMapTemplate;
    @Autowired
    private Sender sender;
    /**
     * Read from configuration at startup; when true, it switches detail requests to the Message
     * reply.
     */
    @Value("${message_flag}")
    private  boolean message_flag;
    @Value("${maxFileSize}")
    private long maxFileSize;
    @Value("${upload_url}")
    private String UPLOAD_URL;
    @Value("${url_resource}")
    String url_resource;
    /**
     * 根据模板ID（提供修改表ID）查询模板信息
     */
    @ApiOperation(value = "根据模板ID（提供修改表ID）查询模板信息", notes = "前台接口")
    @RequestMapping(value = "/detail", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_VALUE, produces = "application/json;charset=UTF-8")
    public WebResponse detailTemplate(@RequestBody TemplateDetailRequestDTO request){
        log.debug("进入根据模板ID（提供修改表ID）查询模板信息（detail）接口，请求参数：" + JSON.toJSONString(request));
        // Checked before the message_flag branch, so even the alternative reply requires a token.
        if (StringUtils.isBlank(request.getToken())){
            log.error("获取的token为空");
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.NULL_ERROR.getMsg());
        }
        if (message_flag){
            log.debug("获取模拟报文");
            return JsonUtil.parseObject(message.sendMessage(httpServletRequest,request));
        }
        // Null, zero or negative IDs, for example -1, skip the service and get the parameter-error
        // response below.
        if (request.getTemplateId() != null && request.getTemplateId() > 0){
            // The injected Sender is handed to the service along with the request, and the
            // service's response is returned as is.
            return templateService.getTemplateDetail(sender,request);
        }
        return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.PARAMEXCEPTION_ERROR.getMsg());
    }
}

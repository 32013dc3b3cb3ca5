/*
 * Serves the template administration HTTP API under /admin/template. Each handler logs its input,
 * checks the fields it needs, answers bad input with an OPERATION_FAIL code and an EnumStatus
 * message, and otherwise hands the work to TemplateService. Six JSON handlers first test
 * message_flag, and when it is set they return whatever message.sendMessage builds for the current
 * request instead of the real result. Handlers that record a creator look up the token in Redis,
 * read the user map stored there and pass its "id" entry to the service. Most user actions also
 * send an operation log through SenderClient with the shared Sender before they delegate.
 */
package com.ssm.DIYTemplateServer.template.controller;

import com.alibaba.fastjson.JSON;
import com.ssm.DIYTemplateServer.common.WebPageResponse;
import com.ssm.DIYTemplateServer.common.WebResponse;
import com.ssm.DIYTemplateServer.template.model.TemplateAddRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateCopRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateDeleteRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateDetailRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateExistRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateInfoRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateListRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateRuleShipRemoveCheckDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateRuleShipRemoveRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateTableIdRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateUpdateRequestDTO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateStatusArrayQueryRequestDTO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateStatusQueryRequestDTO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateStatusRequestDTO;
import com.ssm.DIYTemplateServer.template.service.TemplateService;
import com.ssm.DIYTemplateServer.util.ConstantUtil;
import com.ssm.DIYTemplateServer.util.EnumStatus;
import com.ssm.DIYTemplateServer.util.JsonUtil;
import com.ssm.DIYTemplateServer.util.ParameterCalibration;
import com.ssm.DIYTemplateServer.util.ParseQueryStringUtil;
import com.ssm.DIYTemplateServer.util.message.Message;
import com.ssm.DIYTemplateServer.util.message.Sender;
import com.ssm.DIYTemplateServer.util.message.SenderClient;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Swagger metadata for the API docs; every route below is relative to /admin/template, and most of
 * them consume and produce JSON.
 */
@Api(value = "DIY模板", description = "DIY模板基本信息操作API", tags = "templateApi", consumes = "application/json", produces = "application/json;charset=UTF-8")
@RestController
@RequestMapping("/admin/template")
public class TemplateController {
    /**
     * Handlers log request bodies at debug level on entry and validation failures at error level,
     * usually with the values that failed.
     */
    private static final Logger log = LoggerFactory.getLogger(TemplateController.class);
    @Autowired
    private TemplateService templateService;
    /**
     * Spring injects a request-scoped proxy here, so each call sees the request of its own thread;
     * this field is read only on the message_flag path, where it is handed to message.sendMessage.
     */
    @Autowired
    private HttpServletRequest httpServletRequest;
    /**
     * One Message instance is shared by all requests and is used only to build the responses
     * returned when message_flag is on.
     */
    public Message message = new Message();
    /**
     * Maps a token key to the user map stored for it; the handlers read that map's "id" entry as
     * the creator, and a null value means the token has no stored user.
     */
    @Autowired
    public RedisTemplate<String, Map> redisUserMapTemplate;
    /**
     * Used in two ways: as the channel for SenderClient operation logs, and as an argument to
     * listTemplate and getTemplateDetail.
     */
    @Autowired
    private Sender sender;
    /**
     * When true, list, addTemplate, deleteTemplate, detail, updateTemplate and
     * getTemplateByReportId return message.sendMessage output. Except for detail, they do this
     * before any validation, so in that mode their input is not checked.
     */
    @Value("${message_flag}")
    private boolean message_flag;
    /**
     * Passed unchanged to uploadFile as the size limit, and echoed as text by /getParams.
     */
    @Value("${maxFileSize}")
    private long maxFileSize;
    /**
     * Upload target setting, passed unchanged to uploadFile on each upload.
     */
    @Value("${upload_url}")
    private String UPLOAD_URL;
    /*
     * *
     * URI：/list
     * @Description:任务模板管理列表
     * @param [request]
     * @return com.ssm.DIYTemplateServer.common.WebPageResponse
     */
    @ApiOperation(value = "任务模板管理列表（后台接口使用）"
            , notes = "模拟报文+正常接口")
    @RequestMapping(value = "/list", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
    public WebPageResponse getTemplatelist(@RequestBody TemplateListRequestDTO request) {
        // The whole request is serialized with fastjson for the debug log, token included.
        log.debug("进入（list）任务模板管理列表,请求参数：" + JSON.toJSONString(request));

        // The response comes from parsing the message output with JsonUtil, so its content depends
        // entirely on what sendMessage returns.
        if (message_flag) {
            return JsonUtil.parseObject(message.sendMessage(httpServletRequest, request));
        }

        // Requires a non-blank token and a boardId array with at least one element; a null array
        // and an empty array are both rejected with the NULL_ERROR message.
        if (StringUtils.isBlank(request.getToken()) || request.getBoardId() == null || (request.getBoardId().length <= 0)) {
            log.error("参数为空" + JSON.toJSONString(request));
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.NULL_ERROR.getMsg());
        }
        // Only flag values 0 and 1 are accepted, and the empty branch lets them fall through;
        // flag=2, for example, ends in PARAMEXCEPTION_ERROR.
        if (request.getFlag() == 0 || request.getFlag() == 1) {
        } else {
            log.error("flag参数传入有问题，flag=" + request.getFlag());
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.PARAMEXCEPTION_ERROR.getMsg());
        }
        // The service also receives the Sender, so it can send messages of its own while building
        // the page.
        return templateService.listTemplate(sender, request);
    }

    /*
     * *
     * URI：/admin/template/addTemplate
     * @Description:任务模板新增
     * @param [request]
     * @return com.ssm.DIYTemplateServer.common.WebResponse
     */
    @ApiOperation(value = "任务模板新增（后台接口使用）"
            , notes = "模拟报文+正常接口")
    @Transactional
    @RequestMapping(value = "/addTemplate", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
    public WebResponse insertTemplateList(@RequestBody TemplateAddRequestDTO request) {
        log.debug("进入任务模板新增（addTemplate）接口，请求参数：" + JSON.toJSONString(request));

        if (message_flag) {
            return JsonUtil.parseObject(message.sendMessage(httpServletRequest, request));
        }

        // Seven fields go through ParameterCalibration.check. In addition, ruleId and tableId must
        // be non-null and reportId must be positive, so reportId 0 is rejected even when every
        // other field is present.
        if (!(ParameterCalibration.check(request.getTemplateName(), request.getBoardId(), request.getToken(), request.getStatus(), request.getContent(), request.getPublicJson(), request.getUserJson()))
                || request.getRuleId() == null || request.getTableId() == null || request.getReportId() <= 0) {
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.NULL_ERROR.getMsg());
        }
        //发送用户操作日志
        SenderClient.sendUserLogClient(sender, request.getToken(), ConstantUtil.OPERATIONROLE_BUSINESS_ROLE, ConstantUtil.OPERATION_DIYADD_NAME, ConstantUtil.OPERATION_TRAIN_MODULE);

        // Set below from the Redis user map and passed to saveTemplate as the creator of the new
        // template.
        String creator;
        Map<String, String> map = new HashMap<>();
        try {
            // The operation log above has already been sent at this point, so an add with an
            // unknown token is still logged before it is refused.
            map = this.redisUserMapTemplate.opsForValue().get(request.getToken());
        } catch (Exception e) {
            log.error("token获取用户信息异常：  " + e);
            // A failed lookup, for example when Redis cannot be reached, gets the same
            // TOKEN_ERROR1 answer as an unknown token.
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.TOKEN_ERROR1.getMsg());
        }
        // A null value means Redis holds nothing for this token, for instance because it expired.
        if (map == null) {
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.TOKEN_ERROR1.getMsg());
        }
        // If the stored map has no "id" entry, the creator is null and is passed on as it is.
        creator = map.get("id");
        // Because this handler is @Transactional and is called through the Spring proxy, what
        // saveTemplate writes commits when the handler returns, and rolls back if a runtime
        // exception escapes.
        return templateService.saveTemplate(request, creator);
    }

    /*
     * *
     * URI：/deleteTemplate
     * @Description:任务模板删除
     * @param [request]
     * @return com.ssm.DIYTemplateServer.common.WebPageResponse
     */
    @ApiOperation(value = "任务模板删除"
            , notes = "模拟报文+正常接口")
    @Transactional
    @RequestMapping(value = "/deleteTemplate", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
    public WebPageResponse deleteTemplate(@RequestBody TemplateDeleteRequestDTO request) {
        log.debug("进入任务模板删除接口（deleteTemplate），请求参数：" + JSON.toJSONString(request));

        // In mock mode a delete with any templateId or token returns the mock response without
        // validation.
        if (message_flag) {
            return JsonUtil.parseObject(message.sendMessage(httpServletRequest, request));
        }
        // templateId must be positive and the token non-blank; both values go into the error log
        // so the failing one can be seen.
        if (request.getTemplateId() <= 0 || StringUtils.isBlank(request.getToken())) {
            log.error("请求参数为空，templateId=" + request.getTemplateId() + ",token=" + request.getToken());
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.NULL_ERROR.getMsg());
        }
        //发送用户操作日志
        SenderClient.sendUserLogClient(sender, request.getToken(), ConstantUtil.OPERATIONROLE_BUSINESS_ROLE, ConstantUtil.OPERATION_DIYDELETE_NAME, ConstantUtil.OPERATION_TRAIN_MODULE);
        // Runs inside this handler's transaction; its result is returned to the caller as is.
        return templateService.removeTemplate(request);
    }

    /*
     * *
     * URI：/detail
     * @Description:根据模板ID（提供修改表ID)查询模板信息
     * @param [request]
     * @return com.ssm.DIYTemplateServer.common.WebResponse
     */
    @ApiOperation(value = "根据模板ID（提供修改表ID)查询模板信息（后台接口使用）DIY提供 任务、元数据使用", notes = "模拟报文+正常接口")
    @RequestMapping(value = "/detail", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
    public WebResponse detailTemplate(@RequestBody TemplateDetailRequestDTO request) {
        log.debug("进入根据模板ID（提供修改表ID)查询模板信息（detail）接口，请求参数：" + JSON.toJSONString(request));

        // The token is checked before the mock switch, so here, unlike in the other mock-capable
        // handlers, a blank token is refused even when message_flag is on.
        if (StringUtils.isBlank(request.getToken())) {
            log.error("token为空");
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.NULL_ERROR.getMsg());
        }

        if (message_flag) {
            return JsonUtil.parseObject(message.sendMessage(httpServletRequest, request));
        }
        // The request passes only when templateId is non-null and greater than zero; null, 0 or -3
        // all end in PARAMEXCEPTION_ERROR.
        if (!(request.getTemplateId() != null && (request.getTemplateId() == null || request.getTemplateId() > 0))) {
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.PARAMEXCEPTION_ERROR.getMsg());
        }
        // Detail lookup gets the Sender as well as the request.
        return templateService.getTemplateDetail(sender , request);
    }

    /*
     * *
     * URI：/updateTemplate
     * @Description:任务模板修改
     * @param [request]
     * @return com.ssm.DIYTemplateServer.common.WebResponse
     */
    @ApiOperation(value = "任务模板修改（后台接口使用）"
            , notes = "模拟报文+正常接口")
    @Transactional
    @RequestMapping(value = "/updateTemplate", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
    public WebResponse updateTemplate(@RequestBody TemplateUpdateRequestDTO request) {
        log.debug("进入任务模板修改（updateTemplate）接口，请求参数：" + JSON.toJSONString(request));

        // As in the other handlers, mock mode returns before any field checks.
        if (message_flag) {
            return JsonUtil.parseObject(message.sendMessage(httpServletRequest, request));
        }

        // Requires a non-blank token, a positive templateId, and non-null ruleId, tableId and
        // editTableId; one missing id is enough to reject the update.
        if (StringUtils.isBlank(request.getToken()) || request.getTemplateId() <= 0
                || request.getRuleId() == null || request.getTableId() == null || request.getEditTableId() == null) {
            // Logs each checked field, so the missing one can be found from the log line.
            log.error("参数为空，token=" + request.getToken() + ",templateId=" + request.getTemplateId() + ",editTableId" + request.getEditTableId() + ",tableId=" + request.getTableId() + ",ruleId=" + request.getRuleId());
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.NULL_ERROR.getMsg());
        }
        //发送用户操作日志
        SenderClient.sendUserLogClient(sender, request.getToken(), ConstantUtil.OPERATIONROLE_BUSINESS_ROLE, ConstantUtil.OPERATION_DIYUPDATE_NAME, ConstantUtil.OPERATION_TRAIN_MODULE);
        String creator;
        Map<String, String> map = new HashMap<>();
        try {
            // The token is resolved only after the operation log is sent, so a refused token still
            // produces a log entry.
            map = this.redisUserMapTemplate.opsForValue().get(request.getToken());
        } catch (Exception e) {
            log.error("token获取用户信息异常：  " + e);
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.TOKEN_ERROR1.getMsg());
        }

        // A token with no user map in Redis is refused with TOKEN_ERROR1.
        if (map == null) {
            log.error("token获取用户信息为空");
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.TOKEN_ERROR1.getMsg());
        }
        // The "id" of the user map is passed to updateTemplate as the creator.
        creator = map.get("id");

        // Runs inside this handler's transaction, so a runtime exception from the service rolls
        // its writes back.
        return templateService.updateTemplate(request, creator);
    }
/*
     * *
     * URI：/getTemplateByReportId
     * @Description:根据公告类型查询模板
     * @param [templateInfoRequestDTO]
     * @return com.ssm.DIYTemplateServer.common.WebPageResponse
     */

    @ApiOperation(value = "根据公告类型查询模板（后台接口使用）李华提供  赵丽，孙雪使用"
            , notes = "模拟报文+正常接口")
    @RequestMapping(value = "/getTemplateByReportId", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
    public WebPageResponse getTemplateByReportId(@RequestBody TemplateInfoRequestDTO templateInfoRequestDTO) {
        log.debug("进入根据公告类型查询模板（getTemplateByReportId）接口，请求参数：" + JSON.toJSONString(templateInfoRequestDTO));
        // Mock mode returns before the reportId check.
        if (message_flag) {
            return JsonUtil.parseObject(message.sendMessage(httpServletRequest, templateInfoRequestDTO));
        }
        // Only reportId is checked, and it must be positive; this endpoint needs no token.
        if (templateInfoRequestDTO.getReportId() <= 0) {
            log.error("公告类型为空,reportId=" + templateInfoRequestDTO.getReportId());
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.NULL_ERROR.getMsg());
        }

        // The page response built by the service is returned unchanged.
        return templateService.getTemplateByReport(templateInfoRequestDTO);
    }

    /*
     * *
     * URI：/copyTemplate
     * @Description: 复制模板
     * @param [templateCopRequestDTO]
     * @return com.ssm.DIYTemplateServer.common.WebResponse
     */
    @ApiOperation(value = "复制模板"
            , notes = "模拟报文+正常接口")
    @Transactional
    @RequestMapping(value = "/copyTemplate", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
    public WebResponse copyTemplate(@RequestBody TemplateCopRequestDTO templateCopRequestDTO) {
        // This handler has no mock switch and sends no operation log, unlike addTemplate.
        log.debug("进入复制模板（copyTemplate）接口,请求参数：" + JSON.toJSONString(templateCopRequestDTO));
        // boardId and token go through ParameterCalibration.check, and reportId and templateId
        // must both be positive; templateId 0, for example, is rejected.
        if (!(ParameterCalibration.check(templateCopRequestDTO.getBoardId(), templateCopRequestDTO.getToken()))
                || templateCopRequestDTO.getReportId() <= 0 || templateCopRequestDTO.getTemplateId() <= 0) {
            log.error("参数为空，请求参数：boardId=" + templateCopRequestDTO.getBoardId() + ",reportId=" + templateCopRequestDTO.getReportId());
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.NULL_ERROR.getMsg());
        }

        Map<String, String> map = new HashMap<>();
        try {
            // The token must map to a stored user, because the copy is recorded under that user's
            // id.
            map = this.redisUserMapTemplate.opsForValue().get(templateCopRequestDTO.getToken());
        } catch (Exception e) {
            log.error("token获取用户信息异常：  " + e);
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.TOKEN_ERROR1.getMsg());
        }
        // Both a null map and a failed lookup answer with TOKEN_ERROR1.
        if (map == null) {
            log.error("token获得的用户信息为空，token过期");
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.TOKEN_ERROR1.getMsg());
        }
        String creator = map.get("id");
        // The copy runs inside this handler's transaction with the resolved creator id.
        return templateService.copyTemplateInfo(templateCopRequestDTO, creator);
    }

    /*
     * *
     * URI：/removeTemplateRuleShip
     * @Description: 删除模板与规则关系（真删)
     * @param [templateRuleShipRemoveRequestDTO]
     * @return com.ssm.DIYTemplateServer.common.WebPageResponse
     */
    @ApiOperation(value = "删除模板与规则关系（真删）"
            , notes = "正常接口")
    @Transactional
    @RequestMapping(value = "/removeTemplateRuleShip", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
    public WebPageResponse removeTemplateRuleShip(@RequestBody TemplateRuleShipRemoveRequestDTO templateRuleShipRemoveRequestDTO) {
        log.debug("进入删除模板与规则关系（removeTemplateRuleShip）接口，请求参数："
                + JSON.toJSONString(templateRuleShipRemoveRequestDTO));
        // Only token and ruleId are copied into the check DTO, so checkObject validates just those
        // two fields, and any other request fields do not affect acceptance.
        if (!ParameterCalibration.checkObject(
                new TemplateRuleShipRemoveCheckDTO(templateRuleShipRemoveRequestDTO.getToken()
                        , templateRuleShipRemoveRequestDTO.getRuleId()))) {
            log.error("参数为空，请求参数："
                    + JSON.toJSONString(templateRuleShipRemoveRequestDTO));
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.NULL_ERROR.getMsg());
        }
        // Runs inside this handler's transaction; the service receives the full request object.
        return templateService.removeRule(templateRuleShipRemoveRequestDTO);
    }

/*
     * *
     * URI：/listTemplateInfoBytableId
     * @Description: 根据tableId查询需要修改的模板ID
     * @param [templateTableIdRequestDTO]
     * @return com.ssm.DIYTemplateServer.common.WebResponse
     */

    @ApiOperation(value = "根据tableId查询需要修改的模板ID（供周婷使用）"
            , notes = "正常接口")
    @RequestMapping(value = "/listTemplateInfoBytableId", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
    public WebResponse listTemplateInfoBytableId(@RequestBody TemplateTableIdRequestDTO templateTableIdRequestDTO) {
        // Only a positive tableId is required; no token, no mock switch and no log call.
        if (templateTableIdRequestDTO.getTableId() <= 0) {
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.NULL_ERROR.getMsg());
        }
        // Returns the service result for that tableId as is.
        return templateService.listWaitingTemplate(templateTableIdRequestDTO);
    }

            /*
     * *
     * URI：/updateTemplateInfoByTableId
     * @Description: 根据tableId修改模板ID使用状态(type元数据是否使用，0可查询1待修改)
     * @param [templateTableIdRequestDTO]
     * @return com.ssm.DIYTemplateServer.common.WebResponse
     */

    @ApiOperation(value = "根据tableId修改模板ID使用状态(type元数据是否使用，0可查询1待修改)（供周婷使用）"
            , notes = "正常接口")
    @Transactional
    @RequestMapping(value = "/updateTemplateInfoByTableId", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
    public WebResponse updateTemplateInfoByTableId(@RequestBody TemplateTableIdRequestDTO templateTableIdRequestDTO) {
        // tableId must be positive, otherwise PARAMEXCEPTION_ERROR is returned and the bad value
        // is logged.
        if (templateTableIdRequestDTO.getTableId() <= 0) {
            log.error("表ID异常，tableId=" + templateTableIdRequestDTO.getTableId());
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.PARAMEXCEPTION_ERROR.getMsg());
        }
        // Changes the usage status of templates tied to the table, inside this handler's
        // transaction.
        return templateService.updateTemplateIdStatus(templateTableIdRequestDTO);
    }

    /*
     * *
     * URI：/resourceUpload
     * @Description: 资源上传
     * @param [request, response]
     * @return com.ssm.DIYTemplateServer.common.WebResponse
     */
    @ApiOperation(value = "资源上传", notes = "正常接口（需要配合html界面）")
    @ApiImplicitParams({
            // These form parameters only describe the upload for Swagger; the handler reads them
            // itself from the servlet request.
            @ApiImplicitParam(name = "token", value = "token", defaultValue = "", required = true, dataType = "String", paramType = "form"),
            @ApiImplicitParam(name = "pdfUrl", value = "pdf链接", required = false, dataType = "String", paramType = "form"),
            @ApiImplicitParam(name = "method", value = "上传方式", required = true, dataType = "String", paramType = "form"),
            @ApiImplicitParam(name = "files", value = "文件附件", required = false, dataType = "file", paramType = "form")
    })
    @RequestMapping(value = "/resourceUpload", method = RequestMethod.POST)
    public WebResponse uploadStream(HttpServletRequest request, HttpServletResponse response) {

        // Reads form fields straight from the servlet request; the uploaded files stay in the same
        // request, which is passed whole to uploadFile.
        String token = request.getParameter("token");
        String pdfUrl = request.getParameter("pdfUrl");
        String methodTmp = request.getParameter("method");
        log.debug("进入资源上传（resourceUpload）接口，请求参数：token=" + token + ",pdfUrl=" + pdfUrl + ",method=" + methodTmp);
        // The method parameter is checked first, so a missing method is reported even when the
        // token is also missing.
        if (StringUtils.isBlank(methodTmp)) {
            log.error("method参数为空");
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.NULL_ERROR.getMsg());
        }
        int method = 10;
        try {
            // Integer.parseInt accepts forms such as "2", "-1" or "+2", but rejects "1.0" or " 2",
            // which end in TRANSFORM_ERROR.
            method = Integer.parseInt(methodTmp);
        } catch (NumberFormatException e) {
            log.error("字符串转数字异常" + e);
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.TRANSFORM_ERROR.getMsg());
        }

        // The token is checked only after method has parsed.
        if (StringUtils.isBlank(token)) {
            log.error("token为空");
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.NULL_ERROR.getMsg());
        }

        //发送用户操作日志
        SenderClient.sendUserLogClient(sender, token, ConstantUtil.OPERATIONROLE_BUSINESS_ROLE, ConstantUtil.OPERATION_DIYPUPLOAD_NAME, ConstantUtil.OPERATION_TRAIN_MODULE);
        Map<String, String> map = new HashMap<>();
        try {
            // Here the stored map is not read; the upload only needs the token to resolve to some
            // user.
            map = this.redisUserMapTemplate.opsForValue().get(token);
        } catch (Exception e) {
            log.error("token获取用户信息异常：  " + e);
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.TOKEN_ERROR1.getMsg());
        }
        if (map == null) {
            log.error("token获取用户信息为空");
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.TOKEN_ERROR1.getMsg());
        }
        // pdfUrl is optional and may be null; the size limit and upload URL come from
        // configuration.
        return templateService.uploadFile(request, pdfUrl, method, maxFileSize, UPLOAD_URL);
    }

    /*
     * *
     * URI：/courseResourceView
     * @Description: 后台--获取pdf流
     * @param [request, response]
     * @return com.ssm.DIYTemplateServer.common.WebResponse
     */
    @ApiOperation(value = "后台--获取pdf流", notes = "正常接口--参数?token={token}&templateId={templateId}")
    @RequestMapping(value = "/courseResourceView", method = RequestMethod.GET)
    public WebResponse getCourseResource(HttpServletRequest request, HttpServletResponse response) {
        // Starts empty and is handed to getPDFStream as its parameter map.
        Map param = new HashMap<>();
        // A GET endpoint: parameters are taken from the raw query string and parsed into arrays of
        // values keyed by name.
        String urlParam = request.getQueryString();
        Map<String, String[]> map = ParseQueryStringUtil.parseQueryString(urlParam);
        log.debug("进入获取pdf流（courseResourceView）接口，请求参数：" + urlParam);
        String[] tokenArray = map.get("token");
        String[] pdfIdArray = map.get("pdfId");
        String[] templateIdArray = map.get("templateId");
        // Only the first value counts; with token=a&token=b the token is "a".
        String token = (tokenArray != null && tokenArray.length > 0) ? tokenArray[0] : null;
        // Both ids stay 0 when absent, and only values that fail to parse are rejected;
        // ?token=t&templateId=7 gives pdfId 0 and templateId 7.
        int pdfId = 0;
        int templateId = 0;
        try {
            if (pdfIdArray != null && pdfIdArray.length > 0) {
                pdfId = Integer.parseInt(pdfIdArray[0]);
            }
            if (templateIdArray != null && templateIdArray.length > 0) {
                templateId = Integer.parseInt(templateIdArray[0]);
            }
        } catch (NumberFormatException e) {
            log.error("字符串转数字异常" + e);
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.TRANSFORM_ERROR.getMsg());
        }
        // A blank token gets TOKEN_NULL_ERROR here, not the NULL_ERROR used elsewhere, and this
        // check comes after the number parsing.
        if (StringUtils.isBlank(token)) {
            log.error("token为空");
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.TOKEN_NULL_ERROR.getMsg());
        }
        //发送用户操作日志
        SenderClient.sendUserLogClient(sender, token, ConstantUtil.OPERATIONROLE_BUSINESS_ROLE, ConstantUtil.OPERATION_DIYPDFSTREAM_NAME, ConstantUtil.OPERATION_TRAIN_MODULE);
        // The service receives the live response so it can write the PDF bytes into it directly.
        WebResponse webResponse = templateService.getPDFStream(request, response, param, pdfId, templateId);
        //文件流已写入响应时不再返回报文
        return response.isCommitted() ? null : webResponse;
    }

    /*
     * *
     * URI：/getTemplateExist
     * @Description: 根据表ID查询是否被模板使用
     * @param [templateExistRequestDTO]
     * @return com.ssm.DIYTemplateServer.common.WebResponse
     */

    @ApiOperation(value = "根据表ID查询是否被模板使用（供周婷使用）"
            , notes = "正常接口")
    @RequestMapping(value = "/getTemplateExist", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
    public WebResponse getTemplateExist(@RequestBody TemplateExistRequestDTO templateExistRequestDTO) {
        // No token is checked on this endpoint; only tableId is validated.
        log.debug("进入根据表ID查询模板是否使用，请求参数："+JSON.toJSONString(templateExistRequestDTO));
        // tableId must be positive; 0 or below is logged and refused with PARAMEXCEPTION_ERROR.
        if (templateExistRequestDTO.getTableId() <= 0) {
            log.error("getTemplateExist接口表ID异常，tableId=" + templateExistRequestDTO.getTableId());
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.PARAMEXCEPTION_ERROR.getMsg());
        }
        // Returns the service result on whether any template uses the table.
        return templateService.getTemplateStatus(templateExistRequestDTO);
    }

    /*
     * *
     * URI：/listVersionNo
     * @Description: 根据模板ID查询版本
     * @param [request]
     * @return com.ssm.DIYTemplateServer.common.WebResponse
     */

    @ApiOperation(value = "根据模板ID查询版本"
            , notes = "正常接口")
    @RequestMapping(value = "/listVersionNo", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
    public WebResponse listVersionNo(@RequestBody TemplateDeleteRequestDTO request) {
        // A new SimpleDateFormat is built on each call, so no formatter is shared between threads.
        log.debug("进入根据模板ID查询版本（listVersionNo）接口，时间"+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())+"请求参数："+JSON.toJSONString(request));
        // Reuses the delete request type, but only templateId is read, and it must be positive.
        if (request.getTemplateId() <= 0) {
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.PARAMEXCEPTION_ERROR.getMsg());
        }
        // Lists versions for the template; the token in the request is not checked here.
        return templateService.listVersionNoInfo(request);
    }

    /*
      *
      * URI：/updateTemplateStatus
      * @Description: 启用与停用接口
      * @param [request]
      * @return com.ssm.DIYTemplateServer.common.WebResponse
      */
     @ApiOperation(value = "启用与停用接口"
             , notes = "正常接口")
     @RequestMapping(value = "/updateTemplateStatus", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
     public WebResponse updateTemplateStatus(@RequestBody TemplateStatusRequestDTO request) {
         log.debug("进入启用与停用（updateTemplateStatus）接口,请求参数："
                 + JSON.toJSONString(request));
         // status arrives as a string; a blank token, a blank status or a templateId of 0 or below
         // gives NULL_ERROR.
         if (StringUtils.isBlank(request.getToken()) || StringUtils.isBlank(request.getStatus()) || request.getTemplateId() <= 0) {
             log.error("参数为空，请求参数："
                     + JSON.toJSONString(request));
             return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.NULL_ERROR.getMsg());
         }
         // Only the exact strings "0" and "1" pass; "01" or " 1" end in PARAMEXCEPTION_ERROR.
         if ("0".equals(request.getStatus()) || "1".equals(request.getStatus())) {

         } else {
             log.error("参数异常，status="+request.getStatus());
             return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.PARAMEXCEPTION_ERROR.getMsg());
         }

         // Switches the template between the two allowed states through the service.
         return templateService.updateTemplateType(request);
     }
     /*
      *
      * URI：/getTemplateStatus
      * @Description: 查询模板状态接口(任务模块使用)
      * @param [request]
      * @return com.ssm.DIYTemplateServer.common.WebResponse
      */

     @ApiOperation(value = "查询模板状态接口(任务模块使用)"
             , notes = "正常接口")
     @RequestMapping(value = "/getTemplateStatus", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
     public WebResponse getTemplateStatus(@RequestBody TemplateStatusQueryRequestDTO request) {
         log.debug("进入查询模板状态（getTemplateStatus）接口,请求参数："
                 + JSON.toJSONString(request));
         // Requires a non-blank token and a positive templateId.
         if (StringUtils.isBlank(request.getToken()) || request.getTemplateId() <= 0) {
             log.error("参数为空，请求参数："
                     + JSON.toJSONString(request));
             return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.NULL_ERROR.getMsg());
         }

         // Returns the service result for that one template.
         return templateService.getStatus(request);
     }

     /*
      *
      * URI：/listTemplateStatus
      * @Description: 批量查询模板状态接口(任务模块使用)
      * @param [request]
      * @return com.ssm.DIYTemplateServer.common.WebResponse
      */

     @ApiOperation(value = "批量查询模板状态接口(任务模块使用)"
             , notes = "正常接口")
     @RequestMapping(value = "/listTemplateStatus", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
     public WebResponse listTemplateStatus(@RequestBody TemplateStatusArrayQueryRequestDTO request) {
         log.debug("进入批量查询模板状态接口（listTemplateStatus）接口,请求参数："
                 + JSON.toJSONString(request));
         // Only a missing templateId field is rejected; any value that is present goes straight to
         // listStatus without checks on its content.
         if (request.getTemplateId() == null) {
             log.error("templateId字段未传");
             return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.NULL_ERROR.getMsg());
         }

         // Returns the batch status result from the service unchanged.
         return templateService.listStatus(request);
     }
     /*
      *
      * URI：/getParams
      * @Description: 用于测试配置文件中的配置信息是否能够被读取，返回maxFileSize
      * @param []
      * @return com.ssm.DIYTemplateServer.common.WebResponse
      */
     @ApiOperation(value = "用于测试配置文件中配置信息是否能够被读取"
             , notes = "服务器维护_仅供配置文件读取测试")
     @RequestMapping(value = "/getParams", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
     public WebResponse getParams() {
         // Returns the configured limit as decimal text in the data slot; a setting of 10485760 is
         // returned as "10485760".
         return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(),EnumStatus.OPERATION_SUCCESS.getMsg(),(maxFileSize + ""));
     }
}

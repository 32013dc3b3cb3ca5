/*
 * Lists, creates, copies, updates and deletes report templates through TemplateDao, keeps each
 * template's numbered DIY content rows and its rule and table relation rows, and stores or serves
 * the PDF attached to a template. The listing and detail calls gather board and report ids and
 * send them through a Sender to two message queues. They then match the JSON replies back by id to
 * fill in names. The write paths insert a template row and read it back by its saved fields to
 * learn its id, then add content and relations keyed by that id, throwing RuntimeException once
 * any later step fails. The status queries turn stored status codes into the flag and label values
 * handed back to callers.
 */
package com.ssm.DIYTemplateServer.template.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.ssm.DIYTemplateServer.common.WebPageResponse;
import com.ssm.DIYTemplateServer.common.WebResponse;
import com.ssm.DIYTemplateServer.template.dao.TemplateDao;
import com.ssm.DIYTemplateServer.template.model.BoardVO;
import com.ssm.DIYTemplateServer.template.model.ContextDTO;
import com.ssm.DIYTemplateServer.template.model.ReportVO;
import com.ssm.DIYTemplateServer.template.model.Template;
import com.ssm.DIYTemplateServer.template.model.TemplateAddRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateCopRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateDeleteRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateDetailRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateExistRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateIdInfoVO;
import com.ssm.DIYTemplateServer.template.model.TemplateInfoDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateInfoRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateListRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplatePdfDO;
import com.ssm.DIYTemplateServer.template.model.TemplateRuleShipDO;
import com.ssm.DIYTemplateServer.template.model.TemplateRuleShipDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateRuleShipRemoveRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateTableIdRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateTableIdUpdateDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateTableShipDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateTo;
import com.ssm.DIYTemplateServer.template.model.TemplateUpdateRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateVO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateCapDTO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateCheckoutDTO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateSaveDTO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateStatusArrayQueryDTO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateStatusArrayQueryRequestDTO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateStatusDTO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateStatusQueryDTO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateStatusQueryRequestDTO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateStatusRequestDTO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateUpdateDTO;
import com.ssm.DIYTemplateServer.template.model.diy_vo.TemplateBaseVO;
import com.ssm.DIYTemplateServer.template.model.diy_vo.TemplateDetailVO;
import com.ssm.DIYTemplateServer.template.model.diy_vo.TemplateStatusArrayQueryVO;
import com.ssm.DIYTemplateServer.template.model.diy_vo.TemplateStatusQueryVO;
import com.ssm.DIYTemplateServer.util.ConstantUtil;
import com.ssm.DIYTemplateServer.util.EnumStatus;
import com.ssm.DIYTemplateServer.util.FileIoUtil;
import com.ssm.DIYTemplateServer.util.FileSizeUtil;
import com.ssm.DIYTemplateServer.util.PageBean;
import com.ssm.DIYTemplateServer.util.ParamUtil;
import com.ssm.DIYTemplateServer.util.UploadUtil;
import com.ssm.DIYTemplateServer.util.message.QueuesName;
import com.ssm.DIYTemplateServer.util.message.Sender;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

/**
 * @ClassName TemplateService
 * @Description 提供模板信息查询的服务
 */
@Service
public class TemplateService {

    /**
     * Shared logger; each database or queue failure below is logged with its request or exception
     * before a failure response is returned or an exception is thrown.
     */
    private static final Logger log = LoggerFactory.getLogger(TemplateService.class);

    /**
     * Injected data access object and the only persistent state; no method here keeps anything
     * between calls.
     */
    @Autowired
    private TemplateDao templateDao;

    /**
     * @param templateListRequestDTO
     * @return
     * @Title TemplateService.listTemplate
     * @Description 查询所有模板信息
     */
    public WebPageResponse listTemplate(Sender sender, TemplateListRequestDTO templateListRequestDTO) {
        // Both stay null if the query throws, and the catch block returns before either is used.
        List<TemplateBaseVO> templateBaseVOList = null;
        PageBean<TemplateBaseVO> pageBeanList = null;
        try {
            // PageHelper applies the page number and page size to the next query run on this
            // thread, so this call must stay directly before getTemplatelist; any other query
            // placed between them would be paged instead.
            PageHelper.startPage(templateListRequestDTO.getPage(), templateListRequestDTO.getPageSize());
            templateBaseVOList = templateDao.getTemplatelist(templateListRequestDTO);
            // The page bean is built from the paged list and supplies the page number, total and
            // page count reused by every response below, including the early returns after a
            // failed name lookup.
            pageBeanList = new PageBean<TemplateBaseVO>(templateBaseVOList);
        } catch (Exception e) {
            log.error("getTemplatelist方法操作数据库异常，请求参数：" + templateListRequestDTO + "异常：" + e);
            // A database failure returns the fail code paired with the EXCEPTION_ERROR message
            // rather than throwing.
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.EXCEPTION_ERROR.getMsg());
        }
        // An empty page is returned at once, so no queue message is ever sent with empty id
        // arrays.
        if (templateBaseVOList.size() <= 0) {
            return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), templateBaseVOList, pageBeanList.getPageNum(), pageBeanList.getTotal(), pageBeanList.getPages());
        }

        //返回对象有看板名，看板名称要查外部库
        String[] boardIdArray = new String[templateBaseVOList.size()];
        // Both arrays are filled by the same index, so position i in each belongs to the i-th
        // template of the page.
        int[] reportIdArray = new int[templateBaseVOList.size()];

        for (int i = 0; i < templateBaseVOList.size(); i++) {
            boardIdArray[i] = templateBaseVOList.get(i).getBoardId();
            reportIdArray[i] = templateBaseVOList.get(i).getReportId();
        }

        String result = null;
        Map para = new HashMap();
        para.put("boardId", boardIdArray);
        try {
            // The board ids go out as a JSON object of the form {"boardId": [...]} on the
            // board-name queue, and the reply comes back as a JSON string.
            result = sender.send(JSON.toJSON(para), QueuesName.QUEUESNAME_BOARDNAME);
        } catch (Exception e) {
            log.error("外部接口getBoardById调用异常：  " + e);
            // A failed name lookup does not fail the listing: the page is still returned with the
            // success code, only without board or report names.
            return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), templateBaseVOList, pageBeanList.getPageNum(), pageBeanList.getTotal(), pageBeanList.getPages());
        }

        JSONObject responseObject = JSONObject.parseObject(result);
        // The condition reduces to: no parsed object, or a code field that is not 0. Only code 0
        // lets translation go on, and the code field must be present and hold an integer, since
        // its text goes through Integer.parseInt.
        if (responseObject == null || !(responseObject == null || Integer.parseInt(responseObject.get("code").toString()) == 0)) {
            log.error("getBoardById外部接口调用成功但返回的数据为null或者查询出来的状态为失败," + result);
            return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), templateBaseVOList, pageBeanList.getPageNum(), pageBeanList.getTotal(), pageBeanList.getPages());

        }

        //解析data中的值
        JSONArray dataObject = (JSONArray) responseObject.get("data");
        if (dataObject == null) {
            log.error("外部调用接口数据为空");
            return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), templateBaseVOList, pageBeanList.getPageNum(), pageBeanList.getTotal(), pageBeanList.getPages());

        }
        for (int i = 0; i < dataObject.size(); i++) {
            // Each reply entry is re-serialized and parsed as BoardVO, then compared with every
            // template on the page, and every template sharing that board id gets the name. For
            // example, page boards [b1, b2, b1] with a reply naming only b1 fill the first and
            // third entries and leave the second without a name.
            BoardVO boardVO = JSON.parseObject(JSON.toJSONString(dataObject.get(i)), BoardVO.class);
            for (int j = 0; j < templateBaseVOList.size(); j++) {
                //翻译看板ID为名字
                if (templateBaseVOList.get(j).getBoardId().equals(boardVO.getBoardId())) {
                    templateBaseVOList.get(j).setBoardName(boardVO.getBoardName());
                }
            }
        }


        Map param = new HashMap();
        // The report lookup repeats the board steps with the report ids and the report-name queue;
        // if it fails, the board names already set stay in the returned page.
        param.put("reportId", reportIdArray);
        //调用外部接口进行翻译为reportName
        try {
            result = sender.send(JSON.toJSON(param), QueuesName.QUEUESNAME_REPORTIDNAME);
        } catch (Exception e) {
            log.error("外部接口getReportNameById调用异常：  " + e);
            return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), templateBaseVOList, pageBeanList.getPageNum(), pageBeanList.getTotal(), pageBeanList.getPages());
        }

        responseObject = JSONObject.parseObject(result);
        // Same test as for boards: only a parsed reply with code 0 goes on, and anything else
        // returns the page as it stands.
        if (responseObject == null || !(responseObject == null || Integer.parseInt(responseObject.get("code").toString()) == 0)) {
            log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
            return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), templateBaseVOList, pageBeanList.getPageNum(), pageBeanList.getTotal(), pageBeanList.getPages());

        }

        //解析data中的值
        JSONArray array = (JSONArray) responseObject.get("data");
        if (array == null) {
            log.error("外部调用接口数据为空");
            return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), templateBaseVOList, pageBeanList.getPageNum(), pageBeanList.getTotal(), pageBeanList.getPages());

        }
        for (int i = 0; i < array.size(); i++) {
            ReportVO reportVO = JSON.parseObject(JSON.toJSONString(array.get(i)), ReportVO.class);
            for (int j = 0; j < templateBaseVOList.size(); j++) {
                // Report ids are compared with ==, and every template on the page whose report id
                // matches the reply entry gets its name.
                if (templateBaseVOList.get(j).getReportId() == reportVO.getReportId()) {
                    templateBaseVOList.get(j).setReportName(reportVO.getReportName());
                }
            }
        }

        // Reached only when both lookups succeeded; templates with no matching reply entry still
        // have no name.
        return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), templateBaseVOList, pageBeanList.getPageNum(), pageBeanList.getTotal(), pageBeanList.getPages());

    }


    /**
     * @param templateAddRequestDTO
     * @param creator
     * @return
     * @Title TemplateService.saveTemplate
     * @Description 新增模板信息
     */
    public WebResponse saveTemplate(TemplateAddRequestDTO templateAddRequestDTO, String creator) {

        //检查数据库中是否存在重复模版数据
        TemplateCheckoutDTO templateCheckoutDTO = new TemplateCheckoutDTO(templateAddRequestDTO.getBoardId(), templateAddRequestDTO.getReportId(), templateAddRequestDTO.getContent());
        // The duplicate check keys on board id, report id and DIY content. A non-null result means
        // such a template already exists, and the request is rejected with REPETITION_ERROR before
        // anything is written.
        Integer symbol = null;
        try {
            symbol = templateDao.getTemplateIdInfo(templateCheckoutDTO);
        } catch (Exception e) {
            log.error("检验数据库中是否存在相同模板数据，操作数据库存在异常，请求参数：+" + JSON.toJSONString(templateCheckoutDTO) + "异常：" + e);
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.EXCEPTION_ERROR.getMsg());
        }
        if (symbol != null) {
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.REPETITION_ERROR.getMsg());
        }

        // One timestamp string, at second precision, is shared by the template row, the lookup
        // that finds its id and the content row, so all three carry the same value.
        String createTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // From the insert on, failures throw RuntimeException instead of returning a response, so
        // no later step runs once one has failed and the exception reaches the caller.
        int row = -1;
        try {
            row = templateDao.insertTemplate(new TemplateSaveDTO(templateAddRequestDTO.getTemplateName(), templateAddRequestDTO.getBoardId(),
                    templateAddRequestDTO.getReportId(), templateAddRequestDTO.getStatus(), createTimeStr, creator, templateAddRequestDTO.getDesc(), templateAddRequestDTO.getPdfId()));
        } catch (Exception e) {
            log.error("insertTemplateList方法失败:  " + e);
            throw new RuntimeException("新增模板失败");
        }
        // A row count of zero or less means nothing was inserted and is handled the same way as an
        // exception.
        if (row <= 0) {
            throw new RuntimeException("insertTemplate方法新增模板失败");
        }

        //查询模板表中得到templateId
        TemplateCapDTO templateCap = new TemplateCapDTO(templateAddRequestDTO.getTemplateName(), templateAddRequestDTO.getBoardId(),
                templateAddRequestDTO.getReportId(), templateAddRequestDTO.getStatus(), createTimeStr, creator, templateAddRequestDTO.getDesc(), templateAddRequestDTO.getPdfId());
        TemplateTo templateDO = null;
        try {
            // The new template's id is not taken from the insert. It is looked up again by every
            // saved field, including the creation time string, and a missing match stops the save
            // before any content is written.
            templateDO = templateDao.getTemplateId(templateCap);
        } catch (Exception e) {
            log.error("查询模板信息异常:  " + e);
            throw new RuntimeException("查询模板信息异常");
        }
        if (templateDO == null) {
            throw new RuntimeException("查询模板信息为空");
        }

        //新建的模板不应已有DIY样式，若已存在则报错，版本号从1开始
        ContextDTO contextDTO = null;
        try {
            // A template created a moment ago must have no content row yet. Finding one stops the
            // save, so the content added below is the only row and its version 1 is the lowest.
            contextDTO = templateDao.getTemplateVersionNo(new ContextDTO(templateDO.getTemplateId()));
        } catch (Exception e) {
            log.error("getTemplateVersionNo方法查询DIY样式数据库操作异常，请求参数：" + templateDO.getTemplateId());
            throw new RuntimeException("getTemplateVersionNo方法查询DIY样式数据库操作异常");
        }
        if (contextDTO != null) {
            log.error("getTemplateVersionNo方法查询DIY样式发现存在数据");
            throw new RuntimeException("getTemplateVersionNo方法查询DIY样式发现存在数据");
        }

        // The first content row of a new template always gets version 1; updateTemplate later adds
        // rows numbered from the found version plus one.
        int versionNo = 1;
        //根据templateId插入数据到content表中
        int insertContentFlag = -1;
        ContextDTO context = null;
        try {
            context = new ContextDTO(templateDO.getTemplateId(), templateAddRequestDTO.getContent(), templateAddRequestDTO.getPublicJson(), templateAddRequestDTO.getUserJson(), templateAddRequestDTO.getCombineJson(), versionNo, createTimeStr);
            // The content row carries the DIY content plus the public, user and combined JSON
            // strings, all keyed by the new template id.
            insertContentFlag = templateDao.insertContent(context);
        } catch (Exception e) {
            log.error("insertContent方法添加DIY样式操作数据库异常，请求参数：" + JSON.toJSONString(context));
            throw new RuntimeException("insertContent方法添加DIY样式操作数据库异常");
        }
        if (insertContentFlag <= 0) {
            throw new RuntimeException("insertContent方法添加DIY样式操作失败");
        }


        //若有规则id时，根据ID添加模板和规则至模板规则关系表多条数据
        int flag = -1;
        try {
            // A null rule id array and an empty one are handled alike: flag is set to 1 so the
            // check below passes, and only a non-empty array writes relation rows.
            if (templateAddRequestDTO.getRuleId() != null && templateAddRequestDTO.getRuleId().length > 0) {
                flag = templateDao.insertTemplateRuleShip(new TemplateRuleShipDTO(templateDO.getTemplateId(), templateAddRequestDTO.getRuleId()));
            } else {
                flag = 1;
            }
        } catch (Exception e) {
            log.error("根据ID添加模板规则关系表多条数据库操作异常：  " + e);
            throw new RuntimeException("根据ID添加模板规则关系表多条数据库操作异常");
        }
        // A positive flag means the insert reported at least one row, or no insert was needed.
        if (flag <= 0) {
            throw new RuntimeException("根据ID添加模板规则关系表多条操作失败");
        }

        //若表Id不为空，则根据ID添加模板和表关系至模板与表关系表多条数据
        int status = -1;
        try {
            // Table relations follow the rule pattern: a null or empty table id array sets status
            // to 1 and skips the insert.
            if (templateAddRequestDTO.getTableId() != null && templateAddRequestDTO.getTableId().length > 0) {
                status = templateDao.insertTemplateTableShip(new TemplateTableShipDTO(templateDO.getTemplateId(), templateAddRequestDTO.getTableId()));
            } else {
                status = 1;
            }
        } catch (Exception e) {
            log.error("根据ID添加模板与表关系表多条数据库操作异常：  " + e);
            throw new RuntimeException("根据ID添加模板与表关系表多条数据库操作异常");
        }
        if (status <= 0) {
            throw new RuntimeException("根据ID添加模板与表关系表多条数据库操作失败");
        }


        // Success carries no data; the new template id is not returned.
        return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg());
    }


    /**
     * @param request
     * @return
     * @Title TemplateService.removeTemplate
     * @Description 删除模板信息
     */
    public WebPageResponse removeTemplate(TemplateDeleteRequestDTO request) {

        int row = -1;
        try {
            // An exception from deleteTemplate returns a failure response. A count of zero or
            // less, such as for an id that matches no row, throws RuntimeException instead.
            row = templateDao.deleteTemplate(request);
        } catch (Exception e) {
            log.error("deleteTemplate方法删除模板异常，请求参数：" + JSON.toJSONString(request) + "异常：  " + e);
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.EXCEPTION_ERROR.getMsg());
        }
        if (row <= 0) {
            log.error("deleteTemplate方法删除模板失败，请求参数：" + JSON.toJSONString(request));
            throw new RuntimeException("deleteTemplate方法删除模板失败");
        }

        //再去删除模板规则关系、表规则关系数据
        try {
            // Rule and table relation rows are removed only after the template row is gone. The
            // return value is not used, so a template without relations still ends in success.
            templateDao.removeTemplateShip(request.getTemplateId());
        } catch (Exception e) {
            log.error("removeTemplateShip方法删除模板对应规则关系、表字段关系信息操作数据库异常，请求参数：" + JSON.toJSONString(request) + ",异常：" + e);
            throw new RuntimeException("removeTemplateShip方法删除模板对应规则关系、表字段关系信息操作数据库异常");
        }

        return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg());
    }


    /**
     * @param templateDetailRequestDTO
     * @return
     * @Title TemplateService.getTemplateDetail
     * @Description 查询模板详情
     */
    public WebResponse getTemplateDetail(Sender sender, TemplateDetailRequestDTO templateDetailRequestDTO) {
        TemplateDetailVO template = null;
        //对规则表ID数据进行定义
        Integer[] ruleIdArray = null;
        //对表ID数据进行定义
        Integer[] tableIdArray = null;
        try {
            // A missing template returns the plain failure code and message before either relation
            // query runs.
            template = templateDao.getDetail(templateDetailRequestDTO);
            if (template == null) {
                //告知点击进入的模板不存在
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
            }
            //根据模板ID查询该模板定义的规则
            ruleIdArray = templateDao.getRuleId(templateDetailRequestDTO.getTemplateId());
            //根据模板ID查询该模板定义的表ID
            tableIdArray = templateDao.getTableId(templateDetailRequestDTO.getTemplateId());
        } catch (Exception e) {
            // Any exception from the three queries is logged and returns the plain failure
            // message, not EXCEPTION_ERROR as most other read methods here do.
            log.error("detail模板详情接口查询异常： " + e);
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
        }

        //封装获取DIY样式
        template.setRuleId(ruleIdArray);
        // The rule and table id arrays are attached before the name lookups, so they are present
        // even when a lookup fails and the method returns early.
        template.setTableId(tableIdArray);

        // Single-element arrays give the detail lookups the same message shape as listTemplate,
        // {"boardId": [id]} and {"reportId": [id]}.
        String[] boardIdArray = new String[1];

        int[] reportIdArray = new int[1];

        boardIdArray[0] = template.getBoardId();

        reportIdArray[0] = template.getReportId();

        String result = null;
        Map para = new HashMap();
        para.put("boardId", boardIdArray);
        try {
            result = sender.send(JSON.toJSON(para), QueuesName.QUEUESNAME_BOARDNAME);
        } catch (Exception e) {
            log.error("外部接口getBoardById调用异常：  " + e);
            // As in the listing, a failed lookup or a non-zero code still returns the template
            // with the success code, only without names.
            return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), template);
        }

        JSONObject responseObject = JSONObject.parseObject(result);
        // Only a parsed reply whose code field parses to 0 lets translation go on.
        if (responseObject == null || !(responseObject == null || Integer.parseInt(responseObject.get("code").toString()) == 0)) {
            log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
            return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), template);
        }

        //解析data中的值
        JSONArray dataObject = (JSONArray) responseObject.get("data");
        if (dataObject == null) {
            log.error("外部调用接口数据为空");
            return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), template);
        }
        for (int i = 0; i < dataObject.size(); i++) {
            // Each reply entry is parsed as BoardVO and its name is taken when its board id equals
            // the template's; the template's board id must be non-null, since equals is called on
            // it.
            BoardVO boardVO = JSON.parseObject(JSON.toJSONString(dataObject.get(i)), BoardVO.class);
            //翻译看板ID为名字
            if (template.getBoardId().equals(boardVO.getBoardId())) {
                template.setBoardName(boardVO.getBoardName());
            }
        }


        Map param = new HashMap();
        param.put("reportId", reportIdArray);
        //调用外部接口进行翻译为reportName
        try {
            // The report lookup runs only after the board lookup succeeded; if it fails, the board
            // name already set stays in the response.
            result = sender.send(JSON.toJSON(param), QueuesName.QUEUESNAME_REPORTIDNAME);
        } catch (Exception e) {
            log.error("外部接口调用异常：  " + e);
            return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), template);
        }

        responseObject = JSONObject.parseObject(result);
        if (responseObject == null || !(responseObject == null || Integer.parseInt(responseObject.get("code").toString()) == 0)) {
            log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
            return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), template);
        }

        //解析data中的值
        JSONArray array = (JSONArray) responseObject.get("data");
        if (array == null) {
            log.error("外部调用接口数据为空");
            return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), template);
        }
        for (int i = 0; i < array.size(); i++) {
            ReportVO reportVO = JSON.parseObject(JSON.toJSONString(array.get(i)), ReportVO.class);
            // Report ids are compared with ==, and a later matching entry overwrites a name set by
            // an earlier one.
            if (template.getReportId() == reportVO.getReportId()) {
                template.setReportName(reportVO.getReportName());
            }
        }

        return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), template);

    }

    /**
     * @param request
     * @return
     * @Title TemplateService.updateTemplate
     * @Description 修改模板内容
     */
    public WebResponse updateTemplate(TemplateUpdateRequestDTO request, String creator) {
        // updateTime is used both as the template's update time and as the time of the new content
        // row.
        String updateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        int row = -1;
        try {
            // The template row gets a new name, status, description and PDF id, with the caller
            // recorded as creator; board and report ids are not part of the update.
            row = templateDao.updateTemplate(new TemplateUpdateDTO(request.getTemplateId(), request.getTemplateName(), request.getStatus(),
                    updateTime, creator, request.getDescription(), request.getPdfId()));
        } catch (Exception e) {
            log.error("修改模板信息异常： " + e);
            throw new RuntimeException("模板修改时操作数据库异常");
        }
        // Zero affected rows means no template has this id, and the method throws before any
        // content or relation is touched.
        if (row <= 0) {
            log.error("没有找到该条模板，无法修改");
            throw new RuntimeException("没有找到该条模板，无法修改");
        }

        //检查当前模板是否已经存在，若已存在更新版本号+1生成新版本号，若没有存在与为1，即初始化
        ContextDTO contextDTO = null;
        try {
            // Unlike saveTemplate, an existing content row is expected here and is the base for
            // the next version number.
            contextDTO = templateDao.getTemplateVersionNo(new ContextDTO(request.getTemplateId()));
        } catch (Exception e) {
            log.error("getTemplateVersionNo方法查询DIY样式数据库操作异常，请求参数：" + request.getTemplateId());
            throw new RuntimeException("getTemplateVersionNo方法查询DIY样式数据库操作异常");
        }

        // The new row's version is the found row's version plus one: if the found row holds
        // version 3, the new row gets 4; with no row found, numbering starts at 1.
        int versionNo = 1;
        if (contextDTO != null) {
            versionNo = contextDTO.getVersionNo() + 1;
        }

        //根据templateId插入数据到content表中
        int insertContentFlag = -1;
        ContextDTO context = null;
        try {
            context = new ContextDTO(request.getTemplateId(), request.getContent(), request.getPublicJson(),
                    request.getUserJson(), request.getCombineJson(), versionNo, updateTime);
            // Each update adds a content row with the new version number, even when the content
            // itself is unchanged.
            insertContentFlag = templateDao.insertContent(context);
        } catch (Exception e) {
            log.error("insertContent方法添加DIY样式操作数据库异常，请求参数：" + JSON.toJSONString(context) + "异常：" + e);
            throw new RuntimeException("insertContent方法添加DIY样式操作数据库异常");
        }
        if (insertContentFlag <= 0) {
            log.error("insertContent方法添加DIY样式操作失败,请求参数：" + JSON.toJSONString(context));
            throw new RuntimeException("insertContent方法添加DIY样式操作失败");
        }

        //若是有规则ID时，先删除原有关系，再根据ID添加模板和规则至模板规则关系表多条数据
        if (request.getRuleId().length > 0) {
            // ruleId, tableId and editTableId must be non-null arrays, since their lengths are
            // read directly. An empty array leaves the existing relations as they are, while a
            // non-empty one replaces them: all rule relations of the template are deleted and the
            // given set is inserted.
            try {
                templateDao.deleteTemplateRuleShip(new TemplateRuleShipDTO(request.getTemplateId()));
            } catch (Exception e) {
                log.error("deleteTemplateRuleShip方法删除数据库中模板与规则关系记录操作数据库异常，请求参数:templateId=" + request.getTemplateId() + "异常：  " + e);
                throw new RuntimeException("删除数据库中模板与规则关系记录");
            }
            try {
                // Only an exception from this insert stops the update; its row count is not used.
                templateDao.insertTemplateRuleShip(new TemplateRuleShipDTO(request.getTemplateId(), request.getRuleId()));
            } catch (Exception e) {
                log.error("根据ID添加模板规则关系表多条数据库操作异常：  " + e);
                throw new RuntimeException("根据ID添加模板规则关系表多条数据库操作异常");
            }
        }

        //若是有表ID时，先删除原有关系，再根据ID添加模板和表至模板与表关系表多条数据
        if (request.getTableId().length > 0) {
            try {
                // Table relations are replaced the same way: every table relation of the template
                // is deleted, then the given set is inserted.
                templateDao.deleteTemplateTableShip(new TemplateTableShipDTO(request.getTemplateId()));
            } catch (Exception e) {
                log.error("删除数据库中模板与表关系记录操作数据库异常，请求参数：templateId=" + request.getTemplateId() + "异常：  " + e);
                throw new RuntimeException("删除数据库中模板与表关系记录");
            }
            try {
                templateDao.insertTemplateTableShip(new TemplateTableShipDTO(request.getTemplateId(), request.getTableId()));
            } catch (Exception e) {
                log.error("根据ID添加模板与表关系表多条数据库操作异常：  " + e);
                throw new RuntimeException("根据ID添加模板与表关系表多条数据库操作异常");
            }
        }

        //根据模板ID和修改表ID修改模板与表ID状态和模板状态
        if (request.getEditTableId().length > 0) {
            try {
                // A non-empty editTableId array is passed with the template id to
                // updateTemplateTableIdShip; its row count is not used, and only an exception
                // stops the update.
                templateDao.updateTemplateTableIdShip(new TemplateTableIdUpdateDTO(request.getTemplateId(), request.getEditTableId()));
            } catch (Exception e) {
                log.error("根据模板Id和修改表ID修改模板与表ID状态和模板状态异常数据库操作异常：   " + e);
                throw new RuntimeException("根据模板Id和修改表ID修改模板与表ID状态和模板状态异常数据库操作异常");
            }
        }
        // Success carries no data.
        return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg());
    }

    /**
     * @param templateInfoRequestDTO
     * @return
     * @Title TemplateService.getTemplateByReport
     * @Description 通过公告类型ID查询模板
     */
    public WebPageResponse getTemplateByReport(TemplateInfoRequestDTO templateInfoRequestDTO) {

        List<TemplateVO> templateVOList = null;
        try {
            // Templates are looked up by report id alone and without paging; the list goes back
            // without page numbers, and an empty list still counts as success.
            templateVOList = templateDao.getTemplateByReportId(new TemplateInfoDTO(templateInfoRequestDTO.getReportId()));
        } catch (Exception e) {
            log.error("通过公告类型ID查询模板报错--数据库操作异常：  " + e);
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.EXCEPTION_ERROR.getMsg());
        }
        return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), templateVOList);
    }

    /**
     * @param templateCopRequestDTO
     * @param creator
     * @return
     * @Title TemplateService.copyTemplateInfo
     * @Description 模板复制接口
     */
    public WebResponse copyTemplateInfo(TemplateCopRequestDTO templateCopRequestDTO, String creator) {
        //查询模板详细内容
        TemplateDetailVO template = null;
        //对规则表ID数据进行定义
        Integer[] ruleIdArray = null;
        //对表ID数据进行定义
        Integer[] tableIdArray = null;
        // The source template is read with its content, checked against the requested board and
        // report, then written again under them with the copy time and the caller as creator.
        try {
            template = templateDao.getDetail(new TemplateDetailRequestDTO(templateCopRequestDTO.getTemplateId()));
            if (template == null) {
                //告知点击进入的模板不存在
                log.error("未找到模板信息，请求参数：templateId=" + templateCopRequestDTO.getTemplateId());
                // A missing source template returns the DATA_NULL message rather than the plain
                // failure that getTemplateDetail uses.
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.DATA_NULL.getMsg());
            }
            // A copy must change the report id or the board id. For example, source report 5 on
            // board b1 copied to report 5 on board b2 is allowed, while report 5 on b1 again is
            // rejected with TEMPLATE_REPEATING_ERROR.
            if (template.getReportId() == templateCopRequestDTO.getReportId() && template.getBoardId().equals(templateCopRequestDTO.getBoardId())) {
                //复制的模板与当前存在模板一致不允许复制
                log.error("复制模板接口--与复制的模板参数相同reportId=" + templateCopRequestDTO.getReportId() + "boardId=" + template.getBoardId());
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.TEMPLATE_REPEATING_ERROR.getMsg());
            }
            //复制的同名模板不允许重新复制
            TemplateCheckoutDTO templateCheckoutDTO = new TemplateCheckoutDTO(templateCopRequestDTO.getBoardId(), templateCopRequestDTO.getReportId(), template.getContent());
            // The duplicate check pairs the target board and report with the source content, the
            // same key saveTemplate uses, so an earlier copy to this target is found.
            Integer symbol = null;
            try {
                symbol = templateDao.getTemplateIdInfo(templateCheckoutDTO);
            } catch (Exception e) {
                log.error("检验数据库中是否存在相同模板数据，操作数据库存在异常，请求参数：+" + JSON.toJSONString(templateCheckoutDTO) + "异常：" + e);
                // The inner catch returns EXCEPTION_ERROR here, so the outer catch only sees
                // failures of getDetail, getRuleId and getTableId.
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.EXCEPTION_ERROR.getMsg());
            }
            // An existing match is not reported as a failure: the success code comes back with the
            // TEMPLATESAME_ERROR message and that template's id as a string under "templateId".
            if (symbol != null) {
                Map<String, Object> param = new HashMap();
                param.put("templateId", symbol + "");
                //响应数据中增加templateId字段并且将原先的描述改为其他模板与复制模板相同，请勿重复创建
                return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.TEMPLATESAME_ERROR.getMsg(), param);
            }
            //根据模板ID查询该模板定义的规则
            ruleIdArray = templateDao.getRuleId(templateCopRequestDTO.getTemplateId());
            //根据模板ID查询该模板定义的表ID
            tableIdArray = templateDao.getTableId(templateCopRequestDTO.getTemplateId());
        } catch (Exception e) {
            log.error("getDetail、getRuleId、getTableId操作数据库异常：请求参数：templateId=" + templateCopRequestDTO.getTemplateId() + "异常：" + e);
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
        }

        //封装获取DIY样式
        template.setRuleId(ruleIdArray);
        // The source rule and table ids are attached so the relation steps below can write them
        // for the new template.
        template.setTableId(tableIdArray);

        // From here the steps match saveTemplate: insert, look the id up by every saved field and
        // the shared timestamp, then add content and relations, throwing RuntimeException on any
        // failure.
        String createTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        int row = -1;
        try {
            // Name, status, description and PDF id come from the source; only board and report
            // come from the request.
            row = templateDao.insertTemplate(new TemplateSaveDTO(template.getTemplateName(), templateCopRequestDTO.getBoardId(), templateCopRequestDTO.getReportId(),
                    template.getStatus(), createTimeStr, creator, template.getDescription(), template.getPdfId()));
        } catch (Exception e) {
            log.error("insertTemplateList方法失败:  " + e);
            throw new RuntimeException("新增模板失败");
        }
        if (row <= 0) {
            throw new RuntimeException("insertTemplate方法新增模板失败");
        }

        //查询模板表中得到templateId
        TemplateCapDTO templateCap = new TemplateCapDTO(template.getTemplateName(), templateCopRequestDTO.getBoardId(),
                templateCopRequestDTO.getReportId(), template.getStatus(), createTimeStr, creator, template.getDescription(), template.getPdfId());
        TemplateTo templateDO = null;
        try {
            // The copy is found again by all its fields; without a match it stops before any
            // content is written.
            templateDO = templateDao.getTemplateId(templateCap);
        } catch (Exception e) {
            log.error("查询模板信息异常:  " + e);
            throw new RuntimeException("查询模板信息异常");
        }
        if (templateDO == null) {
            throw new RuntimeException("查询模板信息为空");
        }

        //根据templateId插入数据到content表中
        ContextDTO contextDTO = new ContextDTO(templateDO.getTemplateId(), template.getContent(),
                template.getPublicJson(), template.getUserJson(), template.getCombineJson(), 1, createTimeStr);
        // The copied content always starts again at version 1, whatever version the source had
        // reached.
        try {
            // Only an exception from this insert stops the copy; its row count is not used.
            templateDao.insertContent(contextDTO);
        } catch (Exception e) {
            log.error("insertContent方法操作数据库异常，请求参数：" + JSON.toJSONString(contextDTO) + "异常：" + e);
            throw new RuntimeException("insertContent方法操作数据库异常");
        }

        //若有规则id时，根据ID添加模板和规则至模板规则关系表多条数据
        int flag = -1;
        try {
            // A null or empty source rule array sets flag to 1, so a source without rules copies
            // without rule rows; tables below are handled the same way.
            if (template.getRuleId() != null && template.getRuleId().length > 0) {
                flag = templateDao.insertTemplateRuleShip(new TemplateRuleShipDTO(templateDO.getTemplateId(), template.getRuleId()));
            } else {
                flag = 1;
            }
        } catch (Exception e) {
            log.error("根据ID添加模板规则关系表多条数据库操作异常： " + e);
            throw new RuntimeException("根据ID添加模板规则关系表多条数据库操作异常");
        }
        if (flag <= 0) {
            throw new RuntimeException("根据ID添加模板规则关系表多条操作失败");
        }

        //若表Id不为空，则根据ID添加模板和表关系至模板与表关系表多条数据
        int status = -1;
        try {
            if (template.getTableId() != null && template.getTableId().length > 0) {
                status = templateDao.insertTemplateTableShip(new TemplateTableShipDTO(templateDO.getTemplateId(), template.getTableId()));
            } else {
                status = 1;
            }
        } catch (Exception e) {
            log.error("根据ID添加模板与表关系表多条数据库操作异常：" + e);
            throw new RuntimeException("根据ID添加模板与表关系表多条数据库操作异常");
        }
        if (status <= 0) {
            throw new RuntimeException("根据ID添加模板与表关系表多条数据库操作失败");
        }

        //封装数据到前端接口和返回的新模板ID给前端
        Map<String, Object> param = new HashMap();
        // The new id is returned as a string under "templateId", the same key and form used for an
        // existing duplicate above.
        param.put("templateId", templateDO.getTemplateId() + "");

        return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), param);
    }

    /**
     * @param templateRuleShipRemoveRequestDTO
     * @return
     * @Title TemplateService.removeRule
     * @Description 删除模板与规则关系与删除规则地方调用接口
     */
    public WebPageResponse removeRule(TemplateRuleShipRemoveRequestDTO templateRuleShipRemoveRequestDTO) {
        //删除模板规则中间表中该规则ID的关系
        try {
            // Only the rule id is sent, with no template id. The affected row count is not used;
            // an exception throws RuntimeException, and anything else ends in success.
            templateDao.updateTemplateRuleShip(new TemplateRuleShipDO(templateRuleShipRemoveRequestDTO.getRuleId()));
        } catch (Exception e) {
            log.error(" updateTemplateRuleShip方法删除模板与规则关系，操作数据库异常，请求参数：ruleId=" + templateRuleShipRemoveRequestDTO.getRuleId() + "，异常：  " + e);
            throw new RuntimeException("删除模板与规则关系操作数据库失败");
        }

        return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg());
    }

    /**
     * @param templateTableIdRequestDTO
     * @return
     * @Title TemplateService.listWaitingTemplate
     * @Description 根据表ID查询模板ID
     */
    public WebResponse listWaitingTemplate(TemplateTableIdRequestDTO templateTableIdRequestDTO) {
        List<TemplateIdInfoVO> templateIdInfoVOList = null;
        try {
            // The request goes to listTemplateInfoByTableId unchanged and the list is returned as
            // it is; an empty list still counts as success.
            templateIdInfoVOList = templateDao.listTemplateInfoByTableId(templateTableIdRequestDTO);
        } catch (Exception e) {
            log.error("根据tableId查询模板ID操作数据库异常：  " + e);
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.EXCEPTION_ERROR.getMsg());
        }

        return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), templateIdInfoVOList);

    }

    /**
     * @param templateTableIdRequestDTO
     * @return
     * @Title TemplateService.updateTemplateIdStatus
     * @Description 表删除后修改表中模板信息和关系表中模板状态
     */
    public WebResponse updateTemplateIdStatus(TemplateTableIdRequestDTO templateTableIdRequestDTO) {
        List<Template> templateList = null;
        //根据表ID查询模板ID
        try {
            // Templates linked to the table are listed first, only to decide whether an update is
            // needed.
            templateList = templateDao.listTemplateByTableId(templateTableIdRequestDTO);
        } catch (Exception e) {
            log.error("根据表ID查询模板与表关联关系信息操作数据库异常： " + e);
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.EXCEPTION_ERROR.getMsg());
        }

        // The "type" entry reports the outcome: 0 when no template is linked and nothing changed,
        // 1 after a successful update. Failure responses carry no map.
        Map<String, Integer> map = new HashMap();
        //若查询出来结果为空，无需再修改表
        map.put("type", 0);
        if (templateList.size() <= 0) {
            return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), map);
        }

        //修改
        int flag = -1;
        try {
            // updateTemplateType gets the same table id request; zero affected rows count as a
            // failure even though linked templates were found.
            flag = templateDao.updateTemplateType(templateTableIdRequestDTO);
        } catch (Exception e) {
            log.error("根据表ID修改模板表中模板状态和关系表中状态操作数据库异常：  " + e);
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.EXCEPTION_ERROR.getMsg());
        }
        if (flag <= 0) {
            log.error("根据表ID修改模板表中模板状态和关系表中状态操作成功，但数据库影响行数为0");
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
        }

        map.put("type", 1);
        return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), map);
    }

    /**
     * @param request      参数
     * @param pdfUrl       pdf访问地址
     * @param method       上传方式（在线链接或文件上传）
     * @param maxFileSize  上传文件最大字节数
     * @param UPLOAD_URL   上传文件磁盘存储地址
     * @return WebResponse
     * @Title TemplateService.uploadFile
     * @Description 提供PDF上传至硬盘功能
     */
    public WebResponse uploadFile(HttpServletRequest request, String pdfUrl, int method,long maxFileSize,String UPLOAD_URL) {
        // fileName is only set on the file upload path.
        String fileName = "";
        // method picks the source: the link constant takes the URL path, and every other value is
        // handled as a file upload.
        if (method == ConstantUtil.PDFURL_METHOD) {
            if (StringUtils.isBlank(pdfUrl) || pdfUrl.length() <= 7) {
                log.error("链接有误，pdfUrl：" + pdfUrl);
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.URL_ERROR.getMsg());
            }

            String prefix = pdfUrl.substring(0, 7);
            String prefixs = pdfUrl.substring(0, 8);
            if (!prefix.equals("http://") && !prefixs.equals("https://")) {
                log.error("链接没有携带http(s)://，格式不符，pdfUrl：" + pdfUrl);
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.URL_ERROR.getMsg());
            }

            // The record holds the method, the link and the current time; the same object is used
            // to look the link up, to insert it and to read it back.
            TemplatePdfDO pdfDO = new TemplatePdfDO(method, pdfUrl, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            TemplatePdfDO pdfVO = null;
            //查询该pdf地址
            try {
                pdfVO = templateDao.getTemplatePdf(pdfDO);
            } catch (Exception e) {
                log.error("获取模板PDF表中 pdfId操作数据库异常：" + e);
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.EXCEPTION_ERROR.getMsg());
            }
            // A link already on record is reused: its pdfId is returned at once, without the
            // "method" key the later responses add, and nothing is inserted.
            if (pdfVO != null) {
                Map param = new HashMap();
                param.put("pdfId", pdfVO.getPdfId());
                return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), param);
            }

            //查询不到添加一条记录到pdf记录表中
            int row  = -1;
            try {
                // Insert failures throw RuntimeException, while the lookup failure above returned
                // a response.
                row = templateDao.saveTemplatePdf(pdfDO);
            } catch (Exception e) {
                log.error("添加模板PDF到数据库操作数据库异常： " + e);
                throw new RuntimeException("添加模板PDF到数据库操作数据库异常");
            }
            if (row <= 0) {
                log.error("添加模板PDF到数据库响应条数小于等于0");
                throw new RuntimeException("添加模板PDF到数据库响应条数小于等于0");
            }

            //重新查询这个pdf
            try {
                // The insert's return value is a row count, so the generated pdfId is read back
                // with the same record object.
                pdfVO = templateDao.getTemplatePdf(pdfDO);
            } catch (Exception e) {
                log.error("获取模板PDF表中 pdfId操作数据库异常：" + e);
                throw new RuntimeException("获取模板PDF表中 pdfId操作数据库异常");
            }
            Map param = new HashMap();
            param.put("pdfId", pdfVO.getPdfId());
            param.put("method", pdfVO.getMethod());
            return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), param);
        }


       //判断request是否有文件上传,即多部分请求..
        CommonsMultipartResolver multipartResolver = new CommonsMultipartResolver(
                request.getSession().getServletContext());
        // CommonsMultipartResolver.isMultipart accepts only POST requests with a multipart content
        // type; anything else fails with UPLOAD_FAIL.
        if(!multipartResolver.isMultipart(request)){
            log.error("未使用富文本方式上传文件");
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.UPLOAD_FAIL.getMsg());
        }

        //转换一个多部分请求
        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest)request;
        //取得request中所有的文件名
        Iterator iter = multipartRequest.getFileNames();
        // The cast needs the request to be wrapped as a multipart request already. Only the first
        // file part is handled, and any others are ignored.
        if(iter.hasNext()){
            //取得上传文件
            MultipartFile file = multipartRequest.getFile((String)iter.next());
            if(file == null){
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.FILE_NULL.getMsg());
            }
            // The file on disk is named after the millisecond clock plus ".pdf", so the original
            // file name is not kept.
            fileName = System.currentTimeMillis()+".pdf"; //上传后的文件名
            // Only the last three characters are checked, ignoring case: "report.PDF" passes,
            // while "report.pdfx" ends in "dfx" and fails with UPLOAD_FORMAT_ERROR.
            String lastReg = StringUtils.right(file.getOriginalFilename(), 3); //截取上传文件名最后三个字符,判断后缀
            if(lastReg.equalsIgnoreCase("pdf")){// 以pdf为格式的文件，合法
            }else{
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.UPLOAD_FORMAT_ERROR.getMsg());
            }

            long filesize = 0;
            try {
                filesize = file.getSize(); // 上传文件的大小
            } catch (Exception e) {
                log.error("获取文件字节数异常");
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.FILE_NULL.getMsg());
            }

            //判断文件大小
            if(filesize > maxFileSize){
                // Sizes are in bytes, and a file exactly at the limit is accepted; the error text
                // appends the limit as formatted by FileSizeUtil.getPrintSize.
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.MAXFILESIZE_ERROR.getMsg()+ FileSizeUtil.getPrintSize(maxFileSize));
            }


            // UPLOAD_URL is joined to the name with no separator, so it must end with one for the
            // file to land inside that directory.
            String path = UPLOAD_URL + fileName; // 上传后的文件路径
            // The file is written only when UploadUtil.deleteFile(UPLOAD_URL) returns false;
            // mkdirs first creates the directory and any missing parents.
            if (!UploadUtil.deleteFile(UPLOAD_URL)) {
                File uploadFile = new File(UPLOAD_URL);
                // 如果不存在创建目录
                if(!uploadFile.exists()){
                    uploadFile.mkdirs();
                }
                try {
                    uploadFile = new File(path);// 重新指向文件位置
                    // transferTo writes the upload to the target path; a failure returns
                    // UPLOAD_FAIL before any record is saved.
                    file.transferTo(uploadFile); // 写入文件
                } catch (Exception e) { // 上传失败
                    log.error("上传失败！方法：uploadImg"+e);
                    return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.UPLOAD_FAIL.getMsg());
                }
            }
            // The record stores the disk path in the same field a link uses, and getPDFStream
            // tells the two apart by the http(s) prefix.
            TemplatePdfDO tempPdfDO = new TemplatePdfDO(method, path, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            int row = -1;
            try {
                row = templateDao.saveTemplatePdf(tempPdfDO);
            } catch (Exception e) {
                log.error("添加模板PDF到数据库操作数据库异常： " + e);
                throw new RuntimeException("添加模板PDF到数据库操作数据库异常");
            }
            if (row <= 0) {
                log.error("添加模板PDF到数据库响应条数小于等于0");
                throw new RuntimeException("添加模板PDF到数据库响应条数小于等于0");
            }

            //重新查询这个pdf
            TemplatePdfDO pdfDO = null;
            try {
                // As on the link path, the record is read back with the same object to get its
                // pdfId, and both pdfId and method are returned.
                pdfDO = templateDao.getTemplatePdf(tempPdfDO);
            } catch (Exception e) {
                log.error("获取模板PDF表中 pdfId操作数据库异常：" + e);
                throw new RuntimeException("获取模板PDF表中 pdfId操作数据库异常");
            }
            Map param = new HashMap();
            param.put("pdfId", pdfDO.getPdfId());
            param.put("method", pdfDO.getMethod());
            return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), param);
        }
        // Reached when the multipart request has no file parts.
        return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.DATA_NULL.getMsg());
    }

    /**
     * @param param      参数
     * @param pdfId      pdf的Id
     * @param templateId 模板的Id
     * @return WebResponse
     * @Title TemplateService.getPDFStream
     * @Description 提供PDF返回功能
     */
    public WebResponse getPDFStream(HttpServletRequest request,HttpServletResponse response,Map param, int pdfId,int templateId) {
        //判断传入的两个参数是否同时有值
        if (pdfId > 0 && templateId <= 0) {
            // Exactly one of pdfId and templateId must be positive. pdfId 5 with templateId 0
            // takes this branch, 0 with 9 takes the next, and 5 with 9 or 0 with 0 ends with
            // PARAMEXCEPTION_ERROR.
            TemplatePdfDO templatePdfDO = null;
            try {
                templatePdfDO = templateDao.getTemplatePdf(new TemplatePdfDO(pdfId));
            } catch (Exception e) {
                log.error("根据pdfId查询模板pdf操作数据库异常:" + e);
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.EXCEPTION_ERROR.getMsg());
            }
            if (templatePdfDO == null) {
                log.error("通过pdfId查询模板pdf表未找到相关信息，pdfId=" + pdfId);
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.DATA_NULL.getMsg());
            }

            //链接方式
            if (templatePdfDO.getPdfUrl().substring(0, 7).equals("http://")
                    || templatePdfDO.getPdfUrl().substring(0, 8).equals("https://")) {
                // A link is not fetched: it is put into the caller's param map, which this method
                // changes, and returned in the response.
                param.put("pdfUrl", templatePdfDO.getPdfUrl());
                return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), param);
            }

            //磁盘存储方式
            try {
                // Any other stored value is used as a disk path and streamed into the response by
                // FileIoUtil with the PDF type; the WebResponse returned then carries no data.
                FileIoUtil.getFileIoByUrl(templatePdfDO.getPdfUrl(), ParamUtil.PDF_STATUS_TYPE,request, response);
            } catch (Exception e) {
                log.error("返回流数据异常： " + e);
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.FILE_ERROR1.getMsg());
            }
            return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg());
        }

        if (pdfId <= 0 && templateId > 0) {
            String pdfUrl = "";
            try {
                // In this branch the location comes straight from getPdfURL for the template, so
                // no pdfId is needed.
                pdfUrl = templateDao.getPdfURL(templateId);
            } catch (Exception e) {
                log.error("根据模板ID查询pdf访问地址操作数据库异常：" + e);
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.EXCEPTION_ERROR.getMsg());
            }
            // Blank locations and ones shorter than 7 characters are rejected with PDF_URL_ERROR
            // before the prefix checks.
            if (StringUtils.isBlank(pdfUrl) || pdfUrl.length() < 7) {
                log.error("数据库查询出的模板链接不符合要求，pdfUrl=" + pdfUrl);
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.PDF_URL_ERROR.getMsg());
            }
            //链接方式
            if (pdfUrl.substring(0, 7).equals("http://") || pdfUrl.substring(0, 8).equals("https://")) {
                // Same split as the pdfId branch: an http(s) link goes back in param, and anything
                // else is streamed from disk.
                param.put("pdfUrl", pdfUrl);
                return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), param);
            }

            //磁盘存储方式
            try {
                FileIoUtil.getFileIoByUrl(pdfUrl, ParamUtil.PDF_STATUS_TYPE,request, response);
            } catch (Exception e) {
                log.error("返回流数据异常： " + e);
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.FILE_ERROR1.getMsg());
            }

            return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg());
        }
        log.error("请求参数有误，两个参数不能同时有值或为空：pdfId=" + pdfId + ",templateId=" + templateId);
        return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.PARAMEXCEPTION_ERROR.getMsg());

    }


    /**
     * @param templateExistRequestDTO
     * @return
     * @Title TemplateService.getTemplateStatus
     * @Description 根据TableId查询相关模板状态是否能够编辑或者删除
     */
    public WebResponse getTemplateStatus(TemplateExistRequestDTO templateExistRequestDTO) {
        List<TemplateIdInfoVO> templateIdInfoVOList = null;
        try {
            // The number of templates linked to the table id sets the result, and for a single
            // template its status string also counts.
            templateIdInfoVOList = templateDao.listTemplateExistByTableId(new TemplateTableIdRequestDTO(templateExistRequestDTO.getTableId()));
        } catch (Exception e) {
            log.error("根据tableId查询模板ID操作数据库异常：  " + e);
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.EXCEPTION_ERROR.getMsg());
        }
        Map map = new HashMap();
        // Flag 3 means no template uses the table, so it may be edited and deleted.
        if (templateIdInfoVOList.size() <= 0) {
            map.put("flag", 3);
            map.put("state", "模板未关联，可编辑删除");
            return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), map);
        }
        if (templateIdInfoVOList.size() == 1) {
            // Status is compared as a string: "2" gives flag 2 (may not be deleted), "1" gives
            // flag 1 (may be neither edited nor deleted), and any other value is logged and fails.
            if (templateIdInfoVOList.get(0).getStatus().equals("2")) {
                map.put("flag", 2);
                map.put("state", "模板引用，不可删除");
                return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), map);
            } else if (templateIdInfoVOList.get(0).getStatus().equals("1")) {
                map.put("flag", 1);
                map.put("state", "模板引用，不可编辑和删除");
                return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), map);
            } else {
                log.error("listTemplateExistByTableId方法查询出来的结果不对，请求参数：" + templateExistRequestDTO.getTableId() + "响应：" + JSON.toJSONString(templateIdInfoVOList));
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
            }
        } else if (templateIdInfoVOList.size() >= 2) {
            // With two or more linked templates their statuses are not read, and flag 1 is
            // returned.
            map.put("flag", 1);
            map.put("state", "模板引用，不可编辑和删除");
            return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), map);
        }
        log.error("listTemplateExistByTableId方法查询出来的结果不对，请求参数：" + templateExistRequestDTO.getTableId() + "响应：" + JSON.toJSONString(templateIdInfoVOList));
        return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
    }

    /**
     * @param request
     * @return
     * @Title TemplateService.listVersionNoInfo
     * @Description 根据模板ID查询模板版本号
     */
    public WebResponse listVersionNoInfo(TemplateDeleteRequestDTO request) {
        List<ContextDTO> contextDTOList = null;

        try {
            // The milliseconds spent in listVersionNo are logged at debug level only.
            long startTime = System.currentTimeMillis();
            contextDTOList = templateDao.listVersionNo(request);
            long endTime = System.currentTimeMillis();
            log.debug("listVersionNo接口，操作数据库耗时毫秒：" + (endTime-startTime));
        } catch (Exception e) {
            log.error("根据模板ID查询版本（listVersionNo）方法操作数据库异常，请求参数：" + JSON.toJSONString(request) + "异常：" + e);
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.EXCEPTION_ERROR.getMsg());
        }
        log.debug("退出根据模板ID查询版本（listVersionNo）接口，" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "请求参数：" + JSON.toJSONString(contextDTOList));
        // The content rows are returned as they are; an empty list still counts as success.
        return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), contextDTOList);
    }


    /**
     * @param request
     * @return
     * @Title TemplateService.updateTemplateType
     * @Description 根据模板ID和模板状态修改
     */
    public WebResponse updateTemplateType(TemplateStatusRequestDTO request) {
        int flag = -1;
        TemplateStatusDTO templateStatusDTO = null;
        try {
            // The DTO is built inside the try block, so it is still null in the log line if its
            // construction throws.
            templateStatusDTO = new TemplateStatusDTO(request.getTemplateId(), request.getStatus());
            flag = templateDao.updateTemplateStatus(templateStatusDTO);
        } catch (Exception e) {
            log.error("updateTemplateStatus方法操作数据库异常，请求参数：" + JSON.toJSONString(templateStatusDTO));
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.EXCEPTION_ERROR.getMsg());
        }

        // Zero affected rows, for example for an unknown template id, is reported as a failure
        // rather than passed over.
        if (flag <= 0) {
            log.error("updateTemplateStatus方法模板状态修改失败，请求参数：" + JSON.toJSONString(templateStatusDTO) + "响应：" + flag);
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
        }

        return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg());
    }

    /**
     * @param request
     * @return
     * @Title TemplateService.getStatus
     * @Description 根据模板ID查询模板状态
     */
    public WebResponse getStatus(TemplateStatusQueryRequestDTO request) {
        TemplateStatusQueryVO templateStatusQueryVO = null;
        try {
            templateStatusQueryVO = templateDao.getTemplateStatus(new TemplateStatusQueryDTO(request.getTemplateId()));
        } catch (Exception e) {
            log.error("getTemplateStatus方法操作数据库异常，请求参数:templateId=" + request.getTemplateId());
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.EXCEPTION_ERROR.getMsg());
        }

        Map map = new HashMap();
        // Stored status is mapped for the caller: 0 becomes 2 "停用", 1 stays 1 "启用", 3 stays 3, and
        // any other value fails. A reported 2 therefore means a stored 0.
        switch (templateStatusQueryVO.getStatus()) {
            case 0:
                map.put("status", 2);
                map.put("state", "停用");
                break;
            case 1:
                map.put("status", 1);
                map.put("state", "启用");
                break;
            case 3:
                map.put("status", 3);
                map.put("state", "未关联，未找到数据库中的信息");
                break;
            default:
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
        }
        return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), map);
    }

    /**
     * @param request
     * @return
     * @Title TemplateService.listStatus
     * @Description 批量查询模板状态接口
     */
    public WebResponse listStatus(TemplateStatusArrayQueryRequestDTO request) {
        List<TemplateStatusArrayQueryVO> templateStatusArrayQueryVOList = null;
        try {
            templateStatusArrayQueryVOList = templateDao.listTemplateStatus(new TemplateStatusArrayQueryDTO(request.getTemplateId()));
        } catch (Exception e) {
            log.error("listTemplateStatus方法批量查询模板状态接口操作数据库异常,请求参数templateId=" + JSON.toJSONString(request));
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.EXCEPTION_ERROR.getMsg());
        }

        // Unlike the other list methods here, an empty result is a failure with the DATA_NULL
        // message.
        if (templateStatusArrayQueryVOList.size() <= 0) {
            log.error("listTemplateStatus方法查询数据库中没有TemplateStatusQueryVO数据，请求参数templateId=" + JSON.toJSONString(request));
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.DATA_NULL.getMsg());
        }
        // Each entry is rewritten in place with the same mapping as getStatus: stored 1 stays 1
        // with "启用", and stored 0 becomes 2 with "停用". Because the test for 1 runs first, an entry
        // just set to 2 is never matched again. Any other value keeps its status and label as
        // read.
        for (TemplateStatusArrayQueryVO templateStatusArrayQueryVO : templateStatusArrayQueryVOList) {
            if (templateStatusArrayQueryVO.getStatus() == 1) {
                templateStatusArrayQueryVO.setStatus(1);
                templateStatusArrayQueryVO.setState("启用");
            }
            if (templateStatusArrayQueryVO.getStatus() == 0) {
                templateStatusArrayQueryVO.setStatus(2);
                templateStatusArrayQueryVO.setState("停用");
            }
        }
        return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), templateStatusArrayQueryVOList);
    }
}

package com.ssm.DIYTemplateServer.template.dao;

import com.ssm.DIYTemplateServer.template.model.ContextDTO;
import com.ssm.DIYTemplateServer.template.model.Template;
import com.ssm.DIYTemplateServer.template.model.TemplateDeleteRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateDetailRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateIdInfoVO;
import com.ssm.DIYTemplateServer.template.model.TemplateInfoDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateListRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplatePdfDO;
import com.ssm.DIYTemplateServer.template.model.TemplateRuleShipDO;
import com.ssm.DIYTemplateServer.template.model.TemplateRuleShipDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateTableIdRequestDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateTableIdUpdateDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateTableShipDTO;
import com.ssm.DIYTemplateServer.template.model.TemplateTo;
import com.ssm.DIYTemplateServer.template.model.TemplateURLVO;
import com.ssm.DIYTemplateServer.template.model.TemplateVO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateCapDTO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateCheckoutDTO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateSaveDTO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateStatusArrayQueryDTO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateStatusDTO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateStatusQueryDTO;
import com.ssm.DIYTemplateServer.template.model.diy_dto.TemplateUpdateDTO;
import com.ssm.DIYTemplateServer.template.model.diy_vo.TemplateBaseVO;
import com.ssm.DIYTemplateServer.template.model.diy_vo.TemplateDetailVO;
import com.ssm.DIYTemplateServer.template.model.diy_vo.TemplateStatusArrayQueryVO;
import com.ssm.DIYTemplateServer.template.model.diy_vo.TemplateStatusQueryVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * MyBatis generates the implementation and binds each method to the statement of the same name.
 * Methods returning int report how many rows the statement affected, so zero means nothing
 * matched. Single-object results such as getTemplateIdInfo or getDetail come back null when no row
 * matches.
 */
@Mapper
public interface TemplateDao {

    /**
     * 模板创建列表
     * @param requestDTO
     * @return
     */
    List<TemplateBaseVO> getTemplatelist(TemplateListRequestDTO requestDTO);

    /**
     * 保存模板相关信息
     * @param saveDTO
     * @return
     */
    int insertTemplate(TemplateSaveDTO saveDTO);

    /**
     * 判断是否被使用
     * @param deleteRequestDTO
     * @return
     */
    int getUsedFlag(TemplateDeleteRequestDTO deleteRequestDTO);

    /**
     * 删除模板相关信息
     * @param deleteRequestDTO
     * @return
     */
    int deleteTemplate(TemplateDeleteRequestDTO deleteRequestDTO);

    /**
     * 根据模板ID（提供修改表ID）查询模板信息
     * @param request
     * @return
     */
    TemplateDetailVO getDetail(TemplateDetailRequestDTO request);

    /**
     * 修改编辑模板
     * @param saveDTO
     * @return
     */
    int updateTemplate(TemplateUpdateDTO saveDTO);

    /**
     * 根据报告ID获取模板信息
     * @param request
     * @return
     */
    List<TemplateVO>getTemplateByReportId(TemplateInfoDTO request);

    /**
     * 保存模板信息到模板表
     * @param templateDo
     * @return
     */
    int saveTemplate(TemplateTo templateDo);

    /**
     * 查询模板信息
     * @param capDTO
     * @return
     */
    TemplateTo getTemplateId(TemplateCapDTO capDTO);

    /**
     * 查询模板信息
     * @param requestDTO
     * @return
     */
    Template getTemplateDetail(TemplateDetailRequestDTO requestDTO);

    /**
     * 保存模板跟规则关系
     * @param templateRuleShipDO
     * @return
     */
    int saveTemplateRuleShip(TemplateRuleShipDO templateRuleShipDO);

    /**
     * 查询模板跟规则关系
     * @param templateRuleShipDO
     * @return
     */
    TemplateRuleShipDO getTemplateRuleShip(TemplateRuleShipDO templateRuleShipDO);

    /**
     * Updates the template-to-rule relation given by templateRuleShipDO and returns the number of
     * rows changed. Zero means no relation matched.
     */
    int updateTemplateRuleShip(TemplateRuleShipDO templateRuleShipDO);

    /**
     * 插入模板跟规则关联关系
     * @param requestDTO
     * @return
     */
    int insertTemplateRuleShip(TemplateRuleShipDTO requestDTO);


    /**
     * Returns the rule IDs linked to one template. The array is empty, not null, when the template
     * has none. The parameter is a primitive int, so an ID must always be given.
     */
    Integer[] getRuleId(int templateId);

    /**
     * 根据templateGroupCode,channelCode,recordType,firstChapter,secondChapter,thirdChapter确定一个
     * @param requestDTO
     * @return
     */
    Integer getTemplateIdInfo(TemplateCheckoutDTO requestDTO);

    /**
     * Removes the template-to-rule relations matching requestDTO and returns how many rows went.
     * Zero simply means there were none.
     */
    int deleteTemplateRuleShip(TemplateRuleShipDTO requestDTO);

    /**
     * 模板跟表内ID关联关系
     * @param tableShipDTO
     * @return
     */
    int insertTemplateTableShip(TemplateTableShipDTO tableShipDTO);

    /**
     * 删除模板跟表内ID关联关系
     * @param tableShipDTO
     * @return
     */
    int deleteTemplateTableShip(TemplateTableShipDTO tableShipDTO );

    /**
     * 查询模板表名ID
     * @param requestDTO
     * @return
     */
    List<TemplateIdInfoVO>listTemplateInfoByTableId(TemplateTableIdRequestDTO requestDTO);


    /**
     *获取模板内表名ID
     * @param templateId
     * @return
     */
    Integer[] getTableId(int templateId);

    /**
     * 更新更换model关闭（删除）
     * @param tableIdUpdateDTO
     * @return
     */
    int updateTemplateTableIdShip(TemplateTableIdUpdateDTO tableIdUpdateDTO);

    /**
     * 更新模板关联类型
     * @param requestDTO
     * @return
     */
    int updateTemplateType(TemplateTableIdRequestDTO requestDTO);

    /**
     * 根据表名ID查询模板列表
     * @param tableIdRequestDTO
     * @return
     */
    List<Template> listTemplateByTableId(TemplateTableIdRequestDTO tableIdRequestDTO);

    /**
     * 更新模板URL
     * @param url
     * @return
     */
    int updateTemplateURL(TemplateURLVO url);

    /**
     * 根据模板ID查询图片地址
     * @param templateId
     * @return
     */
    TemplateURLVO getTemplateURL(int templateId);

    /**
     * 保存模板PDF跟规则关系
     * @param templatePdfDO
     * @return
     */
    int saveTemplatePdf(TemplatePdfDO templatePdfDO);

    /**
     * 查询模板PDF规则关系
     * @param templatePdfDO
     * @return
     */
    TemplatePdfDO getTemplatePdf(TemplatePdfDO templatePdfDO);


    /**
     * Returns the stored PDF URL for one template, or null when no row matches or the URL column
     * is empty.
     */
    String getPdfURL(int templateId);

    /**
     * Deletes the relation rows for one template and returns how many were removed. Zero when it
     * had none.
     */
    int removeTemplateShip(int templateId);

    /**
     * 查询模板表名ID
     * @param requestDTO
     * @return
     */
    List<TemplateIdInfoVO>listTemplateExistByTableId(TemplateTableIdRequestDTO requestDTO);

    /**
     * 保存模板的html内容
     * @param requestDTO
     * @return
     */
    int insertContent(ContextDTO requestDTO);

    /**
     * 获取模板的版本号信息
     * @param requestDTO
     * @return
     */
    ContextDTO getTemplateVersionNo(ContextDTO requestDTO);

    /**
     * 获取所有的版本号
     * @return
     */
    List<ContextDTO> listVersionNo(TemplateDeleteRequestDTO deleteRequestDTO);

    /**
     * 更改模板的状态
     * @param requestDTO
     * @return
     */
    int updateTemplateStatus(TemplateStatusDTO requestDTO);


    /**
     * 查询模板的状态
     * @param requestDTO
     * @return
     */
    TemplateStatusQueryVO getTemplateStatus(TemplateStatusQueryDTO requestDTO);

    /**
     * 模板状态列表查询
     * @param requestDTO
     * @return
     */
    List<TemplateStatusArrayQueryVO> listTemplateStatus(TemplateStatusArrayQueryDTO requestDTO);

}

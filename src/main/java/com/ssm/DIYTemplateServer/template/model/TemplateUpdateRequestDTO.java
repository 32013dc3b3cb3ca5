/*
 * Carries what a client sends to change a template: the login token, name, status, content,
 * several JSON strings, a description, and arrays of rule, table and editable-table IDs. Lombok
 * generates the accessors, and Swagger marks only templateId as required.
 */
package com.ssm.DIYTemplateServer.template.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * templateId and pdfId are primitive ints, so they read as 0 when omitted. status is held as text
 * rather than a number, and each ID array stays null unless it is set.
 */
@ApiModel(value = "TemplateUpdateRequestDTO", description = "任务模板修改请求参数信息描述")
@Data
public class TemplateUpdateRequestDTO {
    // Token
    private @ApiModelProperty(value = "登录接口返回token") String token;
    // 模板名称
    private @ApiModelProperty(value = "模板名称") String templateName; 
    // 模板ID
    private @ApiModelProperty(value = "模板id",required = true) int templateId; 
    // 模板状态 0代表未启用 1代表启用
    private @ApiModelProperty(value = "状态（1启用，0未启用）") String status;
    // 模板内容
    private @ApiModelProperty(value = "模板内容") String content;
    // 合并字段
    private @ApiModelProperty(value = "合并字段Json") String combineJson;// Json
    // 上传的pdfID
    private @ApiModelProperty(value = "上传的pdfId（非必传）") int pdfId; 
    //公共字段Json
    private @ApiModelProperty(value = "公共字段Json") String publicJson;
    // 用户样式
    private @ApiModelProperty(value = "用户样式Json") String userJson;
    //模板描述
    private @ApiModelProperty(value = "模板描述") String description;
    //规则ID
    private @ApiModelProperty(value = "规则ID") Integer[] ruleId;
    //表ID
    private @ApiModelProperty(value = "表ID") Integer[] tableId;
    //编辑表ID
    private @ApiModelProperty(value = "需要编辑的tableId") Integer[] editTableId;
}

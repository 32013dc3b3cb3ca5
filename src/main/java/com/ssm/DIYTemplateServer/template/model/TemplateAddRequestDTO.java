/*
 * Request body for adding a task template, documented for Swagger through @ApiModel and
 * @ApiModelProperty, with Lombok @Data supplying accessors. It bundles the login token, template
 * text and JSON, board and report ids, rule and table id arrays, and an optional pdf id.
 */
package com.ssm.DIYTemplateServer.template.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 任务模板新增实体封装
 */
@Data
@ApiModel(value = "TemplateAddRequestDTO", description = "任务模板新增请求参数信息描述")
public class TemplateAddRequestDTO {

    @ApiModelProperty("登录接口返回token")
    private String token;

    @ApiModelProperty("模板名称")
    private String templateName;

    @ApiModelProperty("模板名称")
    private String boardId;

    /**
     * Primitive int, so an unset report id reads as 0, never null.
     */
    @ApiModelProperty("公告类型")
    private int reportId;

    /**
     * Being a primitive int, an omitted pdfId leaves the field at 0.
     */
    @ApiModelProperty("上传的pdfId（非必传）")
    private int pdfId;

    @ApiModelProperty("状态（1启用，0未启用）")
    private String status;

    @ApiModelProperty("模块描述")
    private String desc;

    @ApiModelProperty("公共字段Json")
    private String publicJson;

    @ApiModelProperty("用户样式json")
    private String userJson;

    @ApiModelProperty("规则ID")
    private Integer[] ruleId;

    @ApiModelProperty("规则ID")
    private Integer[] tableId;

    @ApiModelProperty("DIY样式")
    private String content;

    @ApiModelProperty("合并字段Json")
    private String combineJson;

}

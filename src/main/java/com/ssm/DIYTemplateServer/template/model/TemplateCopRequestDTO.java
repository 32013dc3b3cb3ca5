/*
 * Holds the parameters of a template copy request: the login token, the template to copy, a board
 * ID and a report type ID, with Lombok generating the accessors.
 */
package com.ssm.DIYTemplateServer.template.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(value = "TemplateCopRequestDTO", description = "模板复制请求参数信息描述")
@Data
public class TemplateCopRequestDTO {
    @ApiModelProperty(value = "登录接口返回token")
    private String token;

    @ApiModelProperty(value = "模板ID")
    private int templateId;

    @ApiModelProperty(value = "板块ID")
    private String boardId;

    @ApiModelProperty(value = "公告类型Id")
    private int reportId;



}

/*
 * Holds the parameters for looking up one template's details: token, template ID and version
 * number.
 */
package com.ssm.DIYTemplateServer.template.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(value = "TemplateDetailRequestDTO", description = "根据模板ID（提供修改表ID)查询模板信息请求参数信息描述")
@Data
public class TemplateDetailRequestDTO {
    @ApiModelProperty(value = "登录接口返回token")
    private String token;

    /**
     * Boxed, unlike versionNo, so an omitted template ID stays null and can be told apart from 0.
     */
    @ApiModelProperty(value = "模板id")
    private Integer templateId;

    @ApiModelProperty(value = "版本号")
    private int versionNo;

    public TemplateDetailRequestDTO() {
    }

    /**
     * Sets only the template ID, leaving token null and versionNo at 0.
     */
    public TemplateDetailRequestDTO(Integer templateId) {
        this.templateId = templateId;
    }
}

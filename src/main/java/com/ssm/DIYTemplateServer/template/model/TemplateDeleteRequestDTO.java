/*
 * Carries the login token and the ID of the template to delete.
 */
package com.ssm.DIYTemplateServer.template.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(value = "TemplateDeleteRequestDTO", description = "任务模板删除请求参数信息描述")
@Data
public class TemplateDeleteRequestDTO {
    @ApiModelProperty(value = "登录接口返回token")
    private String token;

    @ApiModelProperty(value = "模板id")
    private int templateId;

}

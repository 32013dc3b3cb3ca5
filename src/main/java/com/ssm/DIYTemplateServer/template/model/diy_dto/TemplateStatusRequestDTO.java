/*
 * Request body for enabling or disabling a template, holding a login token, the template ID and
 * the new status.
 */
package com.ssm.DIYTemplateServer.template.model.diy_dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @desc 启用与停用接口请求参数信息描述类
 */
@Data
@ApiModel(value = "TemplateStatusRequestDTO", description = "启用与停用接口请求参数信息描述")
public class TemplateStatusRequestDTO {
	@ApiModelProperty(value = "登录接口返回token",required = true)
	private String token;
	// 模板id
	@ApiModelProperty(value = "模板ID",required = true)
	private int templateId;
	// 模板状态
	@ApiModelProperty(value = "状态（1启用，0未启用）",required = true)
	private String status;
}

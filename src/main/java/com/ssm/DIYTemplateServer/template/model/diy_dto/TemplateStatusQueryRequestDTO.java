/*
 * Describes the request for one template's status: the login token plus a template id, both marked
 * required in the Swagger docs, with Lombok @Data supplying the accessors.
 */
package com.ssm.DIYTemplateServer.template.model.diy_dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @desc 查询模板状态接口请求参数信息描述类
 */
@Data
@ApiModel(value = "TemplateStatusQueryRequestDTO", description = "查询模板状态接口请求参数信息描述")
public class TemplateStatusQueryRequestDTO {
	/**
	 * The int id below cannot be null and stays 0 when never set.
	 */
	@ApiModelProperty(value = "登录接口返回token",required = true)
	private String token;
	// 模板id
	@ApiModelProperty(value = "模板ID",required = true)
	private int templateId;
}

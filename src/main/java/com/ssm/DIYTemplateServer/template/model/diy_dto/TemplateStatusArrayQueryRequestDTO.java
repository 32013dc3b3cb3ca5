package com.ssm.DIYTemplateServer.template.model.diy_dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @desc   批量查询模板状态接口
 */
@Data
@ApiModel(value = "TemplateStatusArrayQueryRequestDTO", description = "批量查询模板状态接口")
public class TemplateStatusArrayQueryRequestDTO {
	// token
	@ApiModelProperty(value = "登录接口返回token",required = true)
	private String token;
	// 模板id数组
	@ApiModelProperty(value = "模板ID数组",required = true)
	private Integer[] templateId;
	
	
}

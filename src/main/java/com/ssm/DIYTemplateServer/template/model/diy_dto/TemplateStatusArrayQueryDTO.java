/*
 * Carries the array of template ids for a batch status lookup; Lombok @Data also generates equals,
 * hashCode and toString.
 */
package com.ssm.DIYTemplateServer.template.model.diy_dto;

import lombok.Data;

/**
* @desc 根据模板id批量返回模板状态的请求参数信息封装类
*/
@Data
public class TemplateStatusArrayQueryDTO {
	// 模板id数组
	private Integer[] templateId;
	
	public TemplateStatusArrayQueryDTO(){}
	
	/**
	 * Keeps the caller's array itself, not a copy.
	 */
	public TemplateStatusArrayQueryDTO(Integer[] templateId) {
		super();
		this.templateId = templateId;
	}

	public Integer[] getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer[] templateId) {
		this.templateId = templateId;
	}
	
}

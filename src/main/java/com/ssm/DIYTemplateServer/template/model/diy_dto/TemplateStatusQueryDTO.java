/*
 * Carries one template id for a single status lookup; as a primitive int, the id is 0 until it is
 * set.
 */
package com.ssm.DIYTemplateServer.template.model.diy_dto;

import lombok.Data;

/**
* @desc 根据模板id返回模板状态的请求参数信息封装类
*/
@Data
public class TemplateStatusQueryDTO {
	// 模板id
	private int templateId;
	
	public TemplateStatusQueryDTO(){}
	
	public TemplateStatusQueryDTO(int templateId) {
		super();
		this.templateId = templateId;
	}

	public int getTemplateId() {
		return templateId;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}
}

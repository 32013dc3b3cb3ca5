package com.ssm.DIYTemplateServer.template.model.diy_vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
* @desc 根据模板id批量返回模板状态的返回类
*/
@Data
@EqualsAndHashCode(callSuper = true)
public class TemplateStatusArrayQueryVO extends TemplateStatusQueryVO {
	// 模板id
	private int templateId;
	// 状态描述
	private String state;
}

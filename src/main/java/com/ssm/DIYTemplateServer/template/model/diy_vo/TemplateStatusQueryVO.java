package com.ssm.DIYTemplateServer.template.model.diy_vo;

import lombok.Data;

/**
* @desc 根据模板id返回模板状态的返回类
*/
@Data
public class TemplateStatusQueryVO {
	// 模板状态
	private int status;
}

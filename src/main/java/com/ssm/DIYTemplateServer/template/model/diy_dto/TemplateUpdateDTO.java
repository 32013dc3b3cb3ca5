/*
 * Holds the editable fields of a template keyed by templateId; it carries updateTime instead of
 * createTime and has no board or announcement type.
 */
package com.ssm.DIYTemplateServer.template.model.diy_dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
* @desc 修改模板信息的参数封装类
*/
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TemplateUpdateDTO {
	private int templateId;
	private String templateName;
	private String status;
	private String updateTime;
	private String creator;
	private String description;
	private int pdfId;
}

/*
 * Field order here fixes the all-args constructor's parameter order, which TemplateCapDTO relies
 * on when passing its arguments to super.
 */
package com.ssm.DIYTemplateServer.template.model.diy_dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
* @desc 新增模板信息的参数封装类
*/
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TemplateSaveDTO {
	private String templateName;
	private String boardId;
	private int reportId;
	private String status;
	private String createTime;
	private String creator;
	private String description;
	private int pdfId;
}

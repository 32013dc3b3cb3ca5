/*
 * Reuses every field of the save parameters, so the values used at insert time can look up the new
 * template's ID.
 */
package com.ssm.DIYTemplateServer.template.model.diy_dto;

/**
* @desc 按新增时的信息查询模板ID的参数封装类
*/
public class TemplateCapDTO extends TemplateSaveDTO {

	public TemplateCapDTO(String templateName, String boardId, int reportId, String status, String createTime, String creator, String description, int pdfId) {
		super(templateName, boardId, reportId, status, createTime, creator, description, pdfId);
	}
}

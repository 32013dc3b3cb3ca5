package com.ssm.DIYTemplateServer.template.model.diy_vo;

import lombok.Data;

/**
 * @Description：模板列表VO对象
 */
@Data
public class TemplateBaseVO {
	// 模板id
	private int templateId;
	// 模板名称
	private String templateName;
	// 看板id
	private String boardId;
	// 看板名称
	private String boardName;
	// 数据集id
	private int reportId;
	// 数据集名称
	private String reportName;
	// 状态
	private String status;
	// 创建时间
	private String creatTime;
	// 创建者
	private String creator;
	// 描述
	private String description;
}

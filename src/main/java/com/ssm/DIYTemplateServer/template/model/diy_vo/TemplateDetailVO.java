package com.ssm.DIYTemplateServer.template.model.diy_vo;

import lombok.Data;

/**
 * @Description：模板详情VO对象
 */

@Data
public class TemplateDetailVO {
	// 模板id
	private int templateId;
	// 模板名称
	private String templateName;
	// 样式
	private String content;
	// 版本号
	private int versionNo;
	// 公共参数配置
	private String publicJson;
	// 个人配置
	private String userJson;
	// 综合参数配置
	private String combineJson;
	// 描述
	private String description;
	// 看板id
	private String boardId;
	// 数据集id
	private int reportId;
	// 看板名称
	private String boardName;
	// 数据集名称
	private String reportName;
	// 状态
	private String status;
	// 创建时间
	private String creatTime;
	// 创建者
	private String creator;
	// 规则id
	private Integer[] ruleId;
	// 图形id
	private Integer[] tableId;
	// Pdf的ID
	private int pdfId;
	// 模板推送方式
	private int method;
}

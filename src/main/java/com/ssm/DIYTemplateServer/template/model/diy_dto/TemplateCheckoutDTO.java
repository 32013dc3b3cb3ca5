/*
 * Carries board, announcement type and DIY content, the values compared to detect a duplicate
 * template.
 */
package com.ssm.DIYTemplateServer.template.model.diy_dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
* @desc 检验是否存在相同模板（板块、公告类型、DIY样式）的参数封装类
*/
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TemplateCheckoutDTO {
	private String boardId;
	private int reportId;
	private String content;
}

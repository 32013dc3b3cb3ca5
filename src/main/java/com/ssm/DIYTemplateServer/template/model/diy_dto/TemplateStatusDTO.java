/*
 * Pairs a template ID with the status to write, without the token that the request DTO carries.
 */
package com.ssm.DIYTemplateServer.template.model.diy_dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
* @desc 修改模板状态的参数封装类
*/
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TemplateStatusDTO {
	private int templateId;
	private String status;
}

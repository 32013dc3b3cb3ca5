/*
 * Holds one template ID and an array of table IDs, which are used to update the template-table
 * link.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 模板与表关系修改类
 */
@NoArgsConstructor
@AllArgsConstructor
@Data
public class TemplateTableIdUpdateDTO {
    private int templateId;
    private Integer[] tableId;
}

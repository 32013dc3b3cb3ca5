/*
 * Pairs a template ID with its name; Lombok generates accessors and equality.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.Data;

@Data
public class TemplateVO {
    private int templateId;
    private String templateName;
}

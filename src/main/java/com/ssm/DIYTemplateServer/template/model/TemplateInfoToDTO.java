/*
 * Pairs a template ID with an update table ID, both strings.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.Data;

@Data
public class TemplateInfoToDTO {
    private String templateId;
    private String updateTableId;
}

/*
 * Wraps a single report type ID, set through the constructor or Lombok setters.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.Data;

@Data
public class TemplateInfoDTO {
    private int reportId;

    public TemplateInfoDTO() {
    }

    public TemplateInfoDTO(int reportId) {
        this.reportId = reportId;
    }
}

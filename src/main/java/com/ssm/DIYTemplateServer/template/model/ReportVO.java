/*
 * Lombok @Data bean holding a report's integer id and its name.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.Data;

@Data
public class ReportVO {
    private int reportId;
    private String reportName;
}

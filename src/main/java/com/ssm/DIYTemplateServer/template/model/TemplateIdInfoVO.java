/*
 * Holds a template ID with its status string, using Lombok-generated accessors.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.Data;

@Data
public class TemplateIdInfoVO {
    private int templateId;
    private String status;
}

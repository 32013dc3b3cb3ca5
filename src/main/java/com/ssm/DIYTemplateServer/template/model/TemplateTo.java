/*
 * Wraps a single template ID; an unset ID reads as zero.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.Data;

@Data
public class TemplateTo {
    private int templateId;
}

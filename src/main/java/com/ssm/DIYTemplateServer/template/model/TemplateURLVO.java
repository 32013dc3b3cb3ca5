/*
 * Pairs a URL string with the ID of the template it belongs to; Lombok generates accessors and
 * constructors.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class TemplateURLVO {
    private String url;
    private int templateId;
}

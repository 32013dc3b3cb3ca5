/*
 * Holds a PDF record; one constructor builds a new record without an ID, and the other sets only
 * the ID, leaving the remaining fields null or zero.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class TemplatePdfDO {
    private int pdfId;
    private int method;
    private String pdfUrl;
    private String createTime;

    public TemplatePdfDO(int method, String pdfUrl, String createTime) {
        this.method = method;
        this.pdfUrl = pdfUrl;
        this.createTime = createTime;
    }

    public TemplatePdfDO(int pdfId) {
        this.pdfId = pdfId;
    }
}

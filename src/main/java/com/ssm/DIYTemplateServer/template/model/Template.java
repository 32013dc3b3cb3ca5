/*
 * Mutable data holder for a template record, with Lombok's @Data generating getters, setters,
 * equals, hashCode and toString from every field below. Besides the template's own text and JSON
 * fields, it carries board and report ids and names, rule and table id arrays, a pdf id and a
 * method code.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.Data;

@Data
public class Template {
    private int templateId;
    private String templateName;
    private String content;
    private int versionNo;
    private String publicJson;
    private String userJson;
    private String description;
    private String boardId;
    private int reportId;
    private String boardName;
    private String reportName;
    private String status;
    private String creatTime;
    private String creator;
    private String usedFlag;
    /**
     * For these Integer arrays, the equals and hashCode that Lombok generates compare contents
     * rather than array identity.
     */
    private Integer[] ruleId;
    private Integer[] tableId;
    private int pdfId;
    private int method;

    public Template() {

    }

    /**
     * Sets only the eleven fields named in its parameters. templateId, versionNo, reportId-related
     * names, pdfId and method stay 0, while boardName, reportName, ruleId and tableId stay null.
     */
    public Template(String templateName, String content, String publicJson, String userJson, String description, String boardId, int reportId, String status, String creatTime, String creator, String usedFlag) {
        this.templateName = templateName;
        this.content = content;
        this.publicJson = publicJson;
        this.userJson = userJson;
        this.description = description;
        this.boardId = boardId;
        this.reportId = reportId;
        this.status = status;
        this.creatTime = creatTime;
        this.creator = creator;
        this.usedFlag = usedFlag;
    }
}

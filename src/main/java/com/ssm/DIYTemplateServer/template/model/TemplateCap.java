/*
 * Lombok @Data holder with a subset of the template fields: id, name, content, public and user
 * JSON, description, board and report ids, status, creation time, creator and a used flag.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.Data;

@Data
public class TemplateCap {
    private int templateId;
    private String templateName;
    private String content;
    private String publicJson;
    /**
     * Declared public, so it can be read directly as well as through the Lombok getter.
     */
    public String userJson;
    private String description;
    private String boardId;
    private int reportId;
    private String status;
    private String creatTime;
    private String creator;
    private String usedFlag;

    public TemplateCap() {

    }

    /**
     * Fills ten fields; templateId remains 0 and usedFlag remains null until set.
     */
    public TemplateCap(String templateName, String content, String publicJson, String userJson, String description, String boardId, int reportId, String status, String creatTime, String creator) {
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
    }
}

/*
 * Carries one template's text for a given version. Lombok @Data generates the accessors, equals
 * and hashCode. Each hand-written constructor fills only the fields its caller needs and leaves
 * the rest at null or zero.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Context
 * content为用户输入的文本
 * publicJson为系统产生的文本
 * userJson为用户输入的文本
 * combineJson：拼接后的文本
 * versionNo:模板版本号
 */

@Data
@NoArgsConstructor
public class ContextDTO {
    private int templateId;
    private  String content;
    private String publicJson;
    private String userJson;
    private int versionNo;
    private String combineJson;
    private String createTime;

    public ContextDTO(int templateId){
        this.templateId = templateId;
    }

    /**
     * Sets only the template id and the version; the text fields and createTime stay null.
     */
    public ContextDTO(int templateId,int versionNo){
        this.templateId = templateId;
        this.versionNo = versionNo;
    }

    /**
     * Parameter order is not field order: combineJson comes before versionNo and createTime, so
     * positional callers must follow this signature.
     */
    public ContextDTO(int templateId,String content,String publicJson,String userJson,String combineJson,int versionNo,String createTime){
        this.templateId = templateId;
        this.content = content;
        this.publicJson = publicJson;
        this.userJson = userJson;
        this.combineJson = combineJson;
        this.versionNo = versionNo;
        this.createTime = createTime;
    }
}

/*
 * Carries resource data with Lombok-generated accessors. Its fields match ResourceDO except that
 * the uploader is userId and the link is pdfUrl.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ResourceDTO {
    private int resourceId;
    private String remark;
    private String boardId;
    private String resourceName;
    private int resourceType;
    private String uploadTime;
    private String userId;
    private int flag;
    private String pdfUrl;
    private int method;

    /**
     * Takes every field except resourceId, which stays 0 after this constructor; the arguments
     * follow field order from remark through method.
     */
    public ResourceDTO(String remark,String boardId,String resourceName,int resourceType,String uploadTime,String userId,int flag,String pdfUrl,  int method) {
        this.remark = remark;
        this.boardId = boardId;
        this.resourceName = resourceName;
        this.resourceType = resourceType;
        this.uploadTime = uploadTime;
        this.userId = userId;
        this.flag = flag;
        this.pdfUrl = pdfUrl;
        this.method = method;
    }
}

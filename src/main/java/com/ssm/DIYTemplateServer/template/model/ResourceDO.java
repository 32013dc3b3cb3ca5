/*
 * Record of a stored resource with Lombok-generated accessors. Unlike ResourceDTO, it names the
 * uploader uploadAccountId and the link url.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ResourceDO {
    private int resourceId;
    private String remark;
    private String boardId;
    private String resourceName;
    private int resourceType;
    private String uploadTime;
    private String uploadAccountId;
    private int flag;
    private String url;
    private int method;

    /**
     * Sets only the name and type; every other field keeps null or zero, including resourceId and
     * flag.
     */
    public ResourceDO(String resourceName,int resourceType){
        this.resourceName = resourceName;
        this.resourceType = resourceType;
    }

}

/*
 * Request body naming the announcement type whose templates are queried; the required flag only
 * affects the generated Swagger docs.
 */
package com.ssm.DIYTemplateServer.template.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(value = "TemplateInfoRequestDTO", description = "根据公告类型查询模板请求参数信息描述")
@Data
public class TemplateInfoRequestDTO {
    @ApiModelProperty(value = "公告类型Id", required = true)
    private int reportId;
}

/*
 * Wraps one table ID, which is used to look up the template IDs that need changing; Lombok
 * supplies accessors and both constructors.
 */
package com.ssm.DIYTemplateServer.template.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An unset tableId reads as 0, not null, because the field is a primitive int.
 */
@ApiModel(value = "TemplateTableIdRequestDTO", description = "根据tableId查询需要修改的模板ID请求参数信息描述")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TemplateTableIdRequestDTO {
    //表ID
    private @ApiModelProperty(value = "表ID") int tableId;
}

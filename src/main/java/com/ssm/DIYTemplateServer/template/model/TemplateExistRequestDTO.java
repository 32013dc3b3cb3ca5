/*
 * Asks whether a given table ID is in use by any template, together with the caller's login token.
 */
package com.ssm.DIYTemplateServer.template.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(value = "TemplateExistRequestDTO", description = "根据表ID查询是否被模板使用请求参数信息描述")
@Data
public class TemplateExistRequestDTO {
    @ApiModelProperty(value = "表ID", required = true)
    private int tableId;

    /**
     * The required flag only marks the field in the generated API docs; nothing in this class
     * checks it.
     */
    @ApiModelProperty(value = "登录接口返回token", required = true)
    private String token;

    public TemplateExistRequestDTO() {
    }

    /**
     * Fills both fields at once; the no-argument constructor above keeps JSON binding possible.
     */
    public TemplateExistRequestDTO(int tableId, String token) {
        this.tableId = tableId;
        this.token = token;
    }

}

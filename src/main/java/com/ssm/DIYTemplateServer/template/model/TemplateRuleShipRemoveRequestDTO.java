/*
 * Carries the login token and rule ID for a request that removes a template-rule link; Lombok
 * generates accessors, and Swagger marks both fields required.
 */
package com.ssm.DIYTemplateServer.template.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Because ruleId is a primitive int, it can never be null and reads as 0 when unset.
 */
@ApiModel(value = "TemplateRuleShipRemoveRequestDTO", description = "删除模板与规则关系请求参数信息描述")
@Data
public class TemplateRuleShipRemoveRequestDTO {
    // Token
    private @ApiModelProperty(value = "登录接口返回token",required = true) String token;
    // 规则ID
    private @ApiModelProperty(value = "规则ID",required = true) int ruleId;
}

/*
 * Only the all-args constructor exists, so the token and rule ID are always supplied together when
 * it is built.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 删除模板与规则关系参数校验类
 */
@Data
@AllArgsConstructor
public class TemplateRuleShipRemoveCheckDTO {
    private String token;
    private int ruleId;
}

/*
 * Models one row linking a template to a rule, with its own ID and a status.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.Data;

@Data
public class TemplateRuleShipDO {
    private int id;
    private int templateId;
    private int ruleId;
    private int status;

    public TemplateRuleShipDO() {
    }

    /**
     * Sets only the link pair; id and status stay at 0.
     */
    public TemplateRuleShipDO(int templateId, int ruleId) {
        this.templateId = templateId;
        this.ruleId = ruleId;
    }

    /**
     * Sets only the rule, leaving templateId at 0.
     */
    public TemplateRuleShipDO(int ruleId) {
        this.ruleId = ruleId;
    }
}

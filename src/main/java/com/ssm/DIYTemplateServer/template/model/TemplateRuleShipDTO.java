/*
 * Links one template to several rules at once by holding the rule IDs as an array.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.Data;

@Data
public class TemplateRuleShipDTO {
    private int id;
    private int templateId;
    /**
     * Boxed elements may be null; the constructors store the array reference passed in, so later
     * changes to that array are seen here.
     */
    private Integer[] ruleId;
    private int status;

    public TemplateRuleShipDTO(){}
    public TemplateRuleShipDTO(int templateId){
        this.templateId=templateId;
    }

    public TemplateRuleShipDTO(int templateId,Integer[] ruleId){
        this.templateId=templateId;
        this.ruleId=ruleId;
    }


    /**
     * Sets only the rule IDs; templateId, id and status stay at 0.
     */
    public TemplateRuleShipDTO(Integer[] ruleId) {
        this.ruleId=ruleId;
    }
}

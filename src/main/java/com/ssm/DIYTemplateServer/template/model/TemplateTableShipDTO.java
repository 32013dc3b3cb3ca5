/*
 * Describes a template-table link record with a link ID, a template ID, an array of table IDs and
 * a status.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class TemplateTableShipDTO {
    private int tableShipId;
    private int templateId;
    private Integer[] tableId;
    private int status;

    /**
     * This constructor leaves tableId null, and tableShipId and status at 0.
     */
    public TemplateTableShipDTO(int templateId){
        this.templateId = templateId;
    }

    public TemplateTableShipDTO(int templateId,Integer[] tableId){
        this.templateId = templateId;
        this.tableId = tableId;
    }
}

/*
 * Lombok @Data bean that holds a board's string identifier and its display name.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.Data;

@Data
public class BoardVO {
    private String boardId;
    private String boardName;
}

/*
 * Pairs a resource id with its integer type; Lombok generates the accessors plus no-argument and
 * all-argument constructors.
 */
package com.ssm.DIYTemplateServer.template.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RemoveResourceDTO {
    private int resourceId;
    private int resourceType;
}

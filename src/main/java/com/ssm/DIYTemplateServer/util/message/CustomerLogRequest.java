/*
 * Holds one customer operation log entry as six plain strings, filled either through the
 * all-arguments constructor or through the setters Lombok generates. Swagger reads the annotations
 * to describe the class in API docs. Nothing here checks the values, so empty or null fields are
 * carried as they are.
 */
package com.ssm.DIYTemplateServer.util.message;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value = "CustomerLogRequest",description = "用户操作的日志信息")
public class CustomerLogRequest {

    @ApiModelProperty("用户id")
    private String customerId; // '用户id',

    @ApiModelProperty("用户账号")
    private String customerAccount; // '用户账号',

    @ApiModelProperty("用户姓名")
    private String customerName; // '用户姓名',

    @ApiModelProperty("用户角色")
    private String customerOperationRole; // '用户角色',

    @ApiModelProperty("用户操作记录")
    private String customerOperation; // '用户操作记录',

    @ApiModelProperty("用户操作更新时间")
    private String customerOperationTime; // '用户操作更新时间',

    public CustomerLogRequest() {
    }

    /**
     * Arguments are taken in the same order as the fields are declared. The operation time is kept
     * as whatever string the caller formats, with no format enforced here.
     */
    public CustomerLogRequest(String customerId, String customerAccount,
                              String customerName, String customerOperationRole,
                              String customerOperation, String customerOperationTime) {
        this.customerId = customerId;
        this.customerAccount = customerAccount;
        this.customerName = customerName;
        this.customerOperationRole = customerOperationRole;
        this.customerOperation = customerOperation;
        this.customerOperationTime = customerOperationTime;
    }
}

/*
 * Describes one log entry for a business administrator's operation: token, role, action, time and
 * module, all strings, with Lombok constructors and accessors.
 */
package com.ssm.DIYTemplateServer.util.message;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "UserTLogRequest", description = "业务管理员操作的日志信息")
public class UserTLogRequest {

    @ApiModelProperty("登录接口返回token")
    private String token;

    @ApiModelProperty("操作角色")
    private String operationRole;

    @ApiModelProperty("操作记录")
    private String operation;

    /**
     * Operation time is a plain string, so its format is whatever the caller supplies.
     */
    @ApiModelProperty("操作时间")
    private String operationTime;

    @ApiModelProperty("操作模块")
    private String module;
}

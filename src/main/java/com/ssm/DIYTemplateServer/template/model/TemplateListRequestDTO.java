/*
 * Gathers the filters, sort choice and paging for the template management list: token, name,
 * report type, boards, status, sort flag, page and page size.
 */
package com.ssm.DIYTemplateServer.template.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(value = "TemplateListRequestDTO", description = "任务模板管理列表请求参数信息描述")
@Data
public class TemplateListRequestDTO {
    @ApiModelProperty(value = "登录接口返回token")
    private String token;

    @ApiModelProperty(value = "模板名称")
    private String templateName;

    @ApiModelProperty(value = "公告类型")
    private int reportId;

    @ApiModelProperty(value = "板块id")
    private String[] boardId;

    @ApiModelProperty(value = "状态（1启用，0未启用）")
    private String status;

    @ApiModelProperty(value = "时间排序（状态为0）或中文排序（状态为1），默认为0")
    private int flag;

    @ApiModelProperty(value = "当前页数")
    private int page;

    @ApiModelProperty(value = "规定页面大小")
    private int pageSize;
}

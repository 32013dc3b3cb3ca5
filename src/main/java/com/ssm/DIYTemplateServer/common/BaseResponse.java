/*
 * Outer envelope for API replies, holding a status code and a message, with Lombok-generated
 * accessors and both constructors.
 */
package com.ssm.DIYTemplateServer.common;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @title 接口返回最外层基础实体
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BaseResponse {

    private String code;	//状态码
    private String msg;		//状态描述

}

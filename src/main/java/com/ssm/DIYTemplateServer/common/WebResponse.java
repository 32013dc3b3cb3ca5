/*
 * Adds an arbitrary data payload to the reply envelope; the two-argument constructor leaves data
 * null for replies without a body.
 */
package com.ssm.DIYTemplateServer.common;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @title 接口返回最外层实体（带数据）
 */
@Data
@NoArgsConstructor
public class WebResponse extends BaseResponse {

    private Object data;	//返回数据

    public WebResponse(String code, String msg) {
        super(code, msg);
    }

    public WebResponse(String code, String msg, Object data) {
        super(code, msg);
        this.data = data;
    }

}

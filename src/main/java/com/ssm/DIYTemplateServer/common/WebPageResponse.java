/*
 * Extends the common response envelope with paging fields for list endpoints; the six-argument
 * constructor fills code, message and data through the parent, then sets the current page, record
 * count and page total.
 */
package com.ssm.DIYTemplateServer.common;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @title 分页接口返回最外层实体
 */
@Data
@NoArgsConstructor
public class WebPageResponse extends WebResponse {

    private int page;		//当前页
    private long record;	//总记录条数
    private int total;		//总页数

    public WebPageResponse(String code, String msg) {
        super(code, msg);
    }

    public WebPageResponse(String code, String msg, Object data) {
        super(code, msg, data);
    }

    public WebPageResponse(String code, String msg, Object data, int page, long record, int total) {
        super(code, msg, data);
        this.page = page;
        this.record = record;
        this.total = total;
    }

}

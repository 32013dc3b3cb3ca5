/*
 * Wraps a query result list in PageHelper's page info, exposing total, page number and page size.
 */
package com.ssm.DIYTemplateServer.util;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * 分页信息，取自PageHelper分页查询的结果
 */
public class PageBean<T> extends PageInfo<T> {

    public PageBean(List<T> list) {
        super(list);
    }
}

package com.ssm.DIYTemplateServer.template.model.diy_vo;

/** 
 * @Description：模板和图表关系返回类
 */
public class TemplateAndContentVO {
}

package com.ssm.DIYTemplateServer.util;

/**
 * 常量类
 *
 */
public class ParamUtil {
	
	// 获取的pdf的状态码
	public static int PDF_STATUS_TYPE =1;
	// 获取mp4文件流的状态码
	public static int MP4_STATUS_TYPE =0;
	// pdf文件的格式
	public static String  PDF_TYPE = ".pdf";
	// mp4文件格式
	public static String  MP4_TYPE = ".mp4";
	// mp4文件格式Content-Type
	public static String MP4_CONTENTTYPE="video/mp4";
	// pdf文件Content-Type
	public static String PDF_CONTENTTYPE="application/pdf";
	// 模板已通过测试
	public static int TEST_STATUS_ALREADY_PASSED = 0;
	// 模板未通过测试
	public static int TEST_STATUS_NOT_PASSED = 1;
	// 模板未测试
	public static int TEST_STATUS_NOT_TEST = 2;
}

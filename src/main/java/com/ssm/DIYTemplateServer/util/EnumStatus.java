/*
 * Pairs each outcome with a string code and a Chinese message, read through getCode and getMsg,
 * and the utilities in this package build BaseResponse and WebPageResponse values from them. Codes
 * skip 4 to 8, 17 and 19. Callers often combine OPERATION_FAIL's code with another constant's
 * message, so the code alone does not tell which failure happened.
 */
package com.ssm.DIYTemplateServer.util;

/**
 * 常用的状态码
 */
public enum EnumStatus {
	// 操作成功
	OPERATION_SUCCESS("0", "操作成功"),
	// 操作失败
	OPERATION_FAIL("1","操作失败"),
	// 数据库操作异常 
	EXCEPTION_ERROR("2","数据库操作异常"),
	// 参数为空
	NULL_ERROR("3","参数为空"),
	// 数据重复添加异常
    REPETITION_ERROR("9","数据库存在相同的模板，请检查板块、公告类型或DIY样式"),
    // 参数异常
    PARAMEXCEPTION_ERROR("10","参数异常"),
    // 转换异常
    TRANSFORM_ERROR("11","转换异常"),
    // 上传失败
    UPLOAD_FAIL("12","上传文件失败"),
    // 文件为空
    FILE_NULL("13","文件为空"),
    // 文件过大
    MAXFILESIZE_ERROR("14","选择的资源过大，资源格式不能超过"),
    // 文件格式错误
    UPLOAD_FORMAT_ERROR("15","上传文件格式错误"),
    // 数据为空
    DATA_NULL("16","数据为空"),
    // 文件流异常处理
    FILE_ERROR1("18","文件流操作异常"),
    // token异常
    TOKEN_ERROR1("20","token获取用户信息失败"),
    // 调用外部接口失败
    FORGEIN_ERROR("21","调用外部接口找不到信息或调用失败"),
  	// url为空
  	URL_ERROR("22","url链接地址为空或有误"),
  	// token为空
  	TOKEN_NULL_ERROR("23","token为空"),
  	// pdf链接不存在
  	PDF_URL_ERROR("24","pdf链接不存在或获取的链接不符合要求"),
	// 与复制的模板相同
	TEMPLATE_REPEATING_ERROR("25","与复制的模板相同，请更换板块、公告类型或样式"),
	// 与复制的模板相同，返回模板ID
	TEMPLATESAME_ERROR("26","与复制的模板相同，返回模板ID");
	
	/**
	 * Set only by the constructor and exposed with no setter, so each constant's pair stays as
	 * declared.
	 */
	private String code;
	private String msg;

	EnumStatus(String code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}

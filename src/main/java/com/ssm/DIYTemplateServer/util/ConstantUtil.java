/*
 * Holds the service's response codes and messages as pairs of public static String fields, each
 * CODE_ value a numeric string and its MSG_ partner the Chinese text, plus operation-log labels
 * and two settings at the end. Codes run "0" to "20", then jump to "214" to "221". EnumStatus
 * carries several of the same messages under different codes, so the code a client sees depends on
 * which of the two a caller used. None of the fields is final, so any code may reassign them at
 * runtime.
 */
package com.ssm.DIYTemplateServer.util;

/**
 * 常用常量类
 *
 */
public class ConstantUtil {
 
    // 成功
	public static String CODE_SUCCESS = "0";
    /**
     * Codes are Strings, so compare them with equals rather than ==. "0" matches
     * EnumStatus.OPERATION_SUCCESS's code, but the text differs: "请求成功" here, "操作成功" there.
     */
    public static String MSG_SUCCESS = "请求成功";
    // 一般失败
    public static String CODE_ERROR = "1";
    /**
     * Code "1" pairs with "请求失败" here, while EnumStatus.OPERATION_FAIL pairs "1" with "操作失败", the
     * text that CODE_FAIL_ERROR "6" below carries.
     */
    public static String MSG_ERROR = "请求失败";
    // 数据库操作异常
    public static String CODE_EXCEPTION_ERROR = "2";
    public static String MSG_EXCEPTION_ERROR = "数据库操作异常";
    // 参数为空
    public static String CODE_NULL_ERROR = "3";
    public static String MSG_NULL_ERROR = "参数为空";
    // 模板被引用
    public static String CODE_USED_ERROR = "4";
    /**
     * Codes "4" to "8" (template in use, template not found, operation failed, template-rule link
     * exists, save failed) have no EnumStatus counterpart.
     */
    public static String MSG_USED_ERROR = "模板被引用，不能删除";
    // 模板不存在
    public static String CODE_NO_ERROR = "5";
    public static String MSG_NO_ERROR = "没有找到该条模板，无法修改";
    // 操作失败
    public static String CODE_FAIL_ERROR = "6";
    public static String MSG_FAIL_ERROR = "操作失败";
    // 模板与规则之间存在联系
    public static String CODE_TEMPLATERULESHIP_ERROR="7";
    public static String MSG_TEMPLATERULESHIP_ERROR = "该模板已于该规则建立联系，请创建其他的模板与规则关系";
    // 添加失败
    public static String CODE_SAVE_ERROR ="8";
    public static String MSG_SAVE_ERROR = "添加数据失败";
    // 数据重复添加异常
    public static String CODE_REPETITION_ERROR="9";
    public static String MSG_REPETITION_ERROR = "数据库存在相同的模板，请检查板块、公告类型或DIY样式";
    // 参数异常
    public static String CODE_PARAMEXCEPTION_ERROR="10";
    public static String MSG_PARAMEXCEPTION_ERROR = "参数异常";
    // 转换异常
    public static String CODE_TRANSFORM_ERROR="11";
    public static String MSG_TRANSFORM_ERROR = "转换异常";
    // 上传失败
    public static String CODE_UPLOAD_FAIL ="12";
    public static String MSG_UPLOAD_FAIL = "上传文件失败";
    // 文件为空
    public static String CODE_FILE_NULL ="13";
    public static String MSG_FILE_NULL = "文件为空";
    // 文件过大
    public static String CODE_MAXFILESIZE_ERROR="14";
    /**
     * The text ends at "不能超过" ("must not exceed") and holds no limit value.
     */
    public static String MSG_MAXFILESIZE_ERROR = "选择的资源过大，资源格式不能超过";
    // 文件格式错误
    public static String CODE_UPLOAD_FORMAT_ERROR="15";
    public static String MSG_UPLOAD_FORMAT_ERROR = "上传文件格式错误";
    // 数据为空
    public static String CODE_DATA_NULL="16";
    public static String MSG_DATA_NULL = "数据为空";
    // 资源不存在或异常
    public static String CODE_RESOURCENULL_ERROR="17";
    /**
     * Codes "17" here and "19" below exist only in this class.
     */
    public static String MSG_RESOURCENULL_ERROR = "该资源不存在或存在异常";
    // 文件流异常处理
    public static String CODE_FILE_ERROR1 = "18";
    public static String MSG_FILE_ERROR1 = "文件流操作异常";
    // 模板ID异常
    public static String CODE_TEMPLATE_ERROR1 = "19";
    public static String MSG_TEMPLATE_ERROR1 = "模板ID有误";
    // token异常
    public static String CODE_TOKEN_ERROR1 = "20";
    /**
     * Last code of the 0 to 20 run. EnumStatus gives the next messages codes "21" to "26":
     * external call, url, empty token, pdf link, repeated template and same template. Here they
     * are "214" to "217", "220" and "221", and the encoding and DIY-duplicate codes "218" and
     * "219" exist only here.
     */
    public static String MSG_TOKEN_ERROR1 = "token获取用户信息失败";
    // 调用外部接口失败 214
    public static String CODE_FORGEIN_ERROR="214";
    // 外部接口返回异常
    public static String MSG_FORGEIN_ERROR = "调用外部接口找不到信息或调用失败";  
  	// url为空 215
  	public static String CODE_URL_ERROR="215";
  	// url地址为空
  	public static String MSG_URL_ERROR ="url链接地址为空或有误";
  	// token为空 216
  	public static String CODE_TOKEN_NULL_ERROR="216";
  	// token为空
  	public static String MSG_TOKEN_NULL_ERROR ="token为空";
    // pdf链接不存在217
    public static String CODE_PDF_URL_ERROR="217";
    // pdf链接不存在
    public static String MSG_PDF_URL_ERROR ="pdf链接不存在或获取的链接不符合要求";
    // 编码格式异常 218
    public static String CODE_ENCODING_ERROR="218";
    // 编码格式异常
    public static String MSG_ENCODING_ERROR ="编码格式异常";
    // 新增模板DIY样式存在数据 219
    public static String CODE_DIYREPETITION_ERROR="219";
    // 新增模板DIY样式存在数据
    public static String MSG_DIYREPETITION_ERROR = "新增模板DIY样式存在数据";
    // 与复制的模板相同 220
    public static String CODE_TEMPLATE_REPEATING_ERROR="220";
    // 与复制的模板相同，请更换板块、公告类型或样式
    public static String MSG_TEMPLATE_REPEATING_ERROR = "与复制的模板相同，请更换板块、公告类型或样式";
    // 与复制的模板相同，返回模板ID 221
    public static String CODE_TEMPLATESAME_ERROR="221";
    // 与复制的模板相同，返回模板ID
    public static String MSG_TEMPLATESAME_ERROR = "与复制的模板相同，返回模板ID";
  	
    // 业务管理员
    public static String OPERATIONROLE_BUSINESS_ROLE = "业务管理员";
    // 模板模块
    public static String OPERATION_TRAIN_MODULE = "模板模块";
    
    // 操作名称
	// 修改模板 
	public static String OPERATION_DIYUPDATE_NAME ="模板修改";
	// 删除 
	public static String OPERATION_DIYDELETE_NAME ="任务模板删除";
	// 新增 
	public static String OPERATION_DIYADD_NAME ="任务模板新增";
	// 获取pdf文件流
	public static String OPERATION_DIYPDFSTREAM_NAME="获取pdf文件流";
	// 上传资源
	public static String OPERATION_DIYPUPLOAD_NAME="上传资源";
	// 拦截器消息字段
	public static String MESSAGEINTERCEPTORMESSAGE = "northwind";
	// 获取pdf链接的方式
	public static int PDFURL_METHOD = 2;
	


}

/*
 * Turns a JSON string into a WebPageResponse with fastjson. Without a "code" key it uses
 * OPERATION_FAIL's code and message and stores the whole parsed object as data. Otherwise it
 * copies code, msg and data, and copies paging fields only when page, record and total are all
 * present.
 */
package com.ssm.DIYTemplateServer.util;

import com.alibaba.fastjson.JSONObject;
import com.ssm.DIYTemplateServer.common.WebPageResponse;

/**  
 * JsonUtil  
 */
public class JsonUtil {
    
    public static WebPageResponse  parseObject(String str) {
    	WebPageResponse pageResponse =  new WebPageResponse();
    	JSONObject jsonObject= JSONObject.parseObject(str);
    	boolean codeFlag = jsonObject.containsKey("code");
    	boolean pageFlag = jsonObject.containsKey("page");
    	boolean recordFlag = jsonObject.containsKey("record");
    	boolean totalFlag = jsonObject.containsKey("total");
		if(!codeFlag) {
		  pageResponse.setCode(EnumStatus.OPERATION_FAIL.getCode());	
		  pageResponse.setMsg(EnumStatus.OPERATION_FAIL.getMsg()); 
		  pageResponse.setData(jsonObject);
		} else {
		  // These are hard casts: a numeric "code" such as 0 parses as an Integer and throws
		  // ClassCastException. With {"code":"0","page":1,"record":10}, the missing total leaves
		  // all three paging fields unset.
		  pageResponse.setCode((String)jsonObject.get("code"));	
	      pageResponse.setMsg((String)jsonObject.get("msg"));
	      pageResponse.setData(jsonObject.get("data"));
	      if(pageFlag && recordFlag && totalFlag) {
		  pageResponse.setPage((Integer)jsonObject.get("page"));
		  pageResponse.setRecord((Integer)jsonObject.get("record"));
		  pageResponse.setTotal((Integer)jsonObject.get("total"));
        }
	   }
    	return pageResponse;
    }
   
}

/*
 * Wraps Sender.sendUserLog for callers that only want an error logged on failure. It builds the
 * log entry with the current time and never throws back to the caller.
 */
package com.ssm.DIYTemplateServer.util.message;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class SenderClient {

    private static final Logger log= Logger.getLogger(SenderClient.class);



    /**
     * 发送用户操作日志，返回结果不为"0"时记录添加失败
     */
    public static void sendUserLogClient(Sender sender,String token,String operationRole,String operation,String module){
        // Starting from an empty string means that a thrown exception also ends in the failure log
        // below.
        String result="";
        try{
            // A new SimpleDateFormat is created on each call, giving text like 2024-01-31
            // 09:05:07.
            result= sender.sendUserLog(new UserTLogRequest(token,operationRole,operation,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),module));
        }catch (Exception e){
            log.error("业务管理员操作日志，"+operation+"调用外部接口异常： "+e);
        }
        // Only the exact reply "0" counts as success. A null reply, an empty reply, "1" or " 0"
        // all log a failure.
        if(StringUtils.isBlank(result) || !result.equals("0")){
            log.error("业务管理员操作日志添加失败");
        }
    }


}

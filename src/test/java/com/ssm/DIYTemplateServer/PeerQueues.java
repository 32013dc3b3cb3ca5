/*
 * Test configuration, imported by ApiTestSupport, that declares and listens on three RabbitMQ
 * queues and answers the service's requests to its peers. Board and report lookups echo each
 * requested id with the name prefix + id, so tests can predict names such as "板块b1". userLog
 * records each log and replies "0".
 */
package com.ssm.DIYTemplateServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.boot.test.context.TestConfiguration;

/**
 * 测试中代替对端服务应答 getBoardById、getReportNameById 与 userLog 队列
 */
@TestConfiguration
public class PeerQueues {

    /** 收到的操作日志 */
    public static final List<JSONObject> USER_LOGS = new CopyOnWriteArrayList<>();

    @RabbitListener(queuesToDeclare = @Queue("getBoardById"))
    public String board(String request) {
        return names(request, "boardId", "boardName", "板块");
    }

    @RabbitListener(queuesToDeclare = @Queue("getReportNameById"))
    public String report(String request) {
        return names(request, "reportId", "reportName", "公告类型");
    }

    @RabbitListener(queuesToDeclare = @Queue("userLog"))
    public String userLog(String request) {
        // The list is static and never cleared, so tests filter it by their own token. Listener
        // threads add to it while test threads read, which is why it is a CopyOnWriteArrayList.
        USER_LOGS.add(JSON.parseObject(request));
        return "0";
    }

    private String names(String request, String idKey, String nameKey, String prefix) {
        JSONArray data = new JSONArray();
        // A request without an array under idKey fails here. {"boardId":["b1"]} gives
        // {"code":"0","data":[{"boardId":"b1","boardName":"板块b1"}]}.
        for (Object id : JSON.parseObject(request).getJSONArray(idKey)) {
            JSONObject item = new JSONObject();
            item.put(idKey, id);
            item.put(nameKey, prefix + id);
            data.add(item);
        }
        JSONObject answer = new JSONObject();
        answer.put("code", "0");
        answer.put("data", data);
        return answer.toJSONString();
    }
}

/*
 * Tests that other services can call detail, listVersionNo and copyTemplate over RabbitMQ. Each
 * test first creates templates over HTTP, then sends a queue request through ask and compares the
 * answer with the HTTP endpoints or with what was created.
 */
package com.ssm.DIYTemplateServer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ssm.DIYTemplateServer.util.EnumStatus;

import org.junit.jupiter.api.Test;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 其他服务通过RabbitMQ队列 detail、listVersionNo、copyTemplate 调用本服务
 */
class ReceiverTest extends ApiTestSupport {

    @Autowired
    private RabbitTemplate rabbitTemplate;

    private JSONObject ask(String queue, Object request) {
        // The request goes out as JSON text to the queue of that name, and the reply string is
        // parsed back.
        return JSON.parseObject((String) rabbitTemplate.convertSendAndReceive(queue, request.toString()));
    }

    @Test
    void detailQueueAnswersAsTheEndpoint() {
        int reportId = uniqueReportId();
        int templateId = addTemplate(reportId);
        JSONObject answer = ask("detail", json("token", token, "templateId", templateId));
        // The queue request carries no versionNo, yet its answer equals the HTTP detail for
        // version 0, the newest.
        assertEquals(detail(templateId, 0), answer);
        assertEquals("<p>模板" + reportId + "</p>", answer.getJSONObject("data").getString("content"));
    }

    @Test
    void listVersionNoQueueAnswersTheVersions() {
        int templateId = addTemplate(uniqueReportId());
        JSONObject answer = ask("listVersionNo", json("token", token, "templateId", templateId));
        // A new template has one version, numbered 1.
        assertEquals(1, answer.getJSONArray("data").getJSONObject(0).getIntValue("versionNo"));
    }

    @Test
    void copyTemplateQueueCopiesTheTemplate() {
        int reportId = uniqueReportId();
        int templateId = addTemplate(reportId);
        JSONObject answer = ask("copyTemplate", json("token", token, "templateId", templateId, "boardId", "b3", "reportId", reportId));
        int copyId = answer.getJSONObject("data").getIntValue("templateId");
        // The copy lands on board b3 with the same report type.
        assertEquals("b3", detail(copyId, 0).getJSONObject("data").getString("boardId"));
    }

    @Test
    void requestThatIsNotJsonGetsTheErrorAnswer() {
        for (String queue : new String[]{"detail", "listVersionNo", "copyTemplate"}) {
            // Each of the three queues answers text that is not JSON with the FORGEIN_ERROR
            // message.
            assertEquals(EnumStatus.FORGEIN_ERROR.getMsg(), ask(queue, "不是json").getString("msg"));
        }
    }
}

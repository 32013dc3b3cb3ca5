/*
 * With message_flag=true the server answers from mock data chosen by request path. @DirtiesContext
 * drops this application context after the class, so later test classes do not start with the mock
 * flag set.
 */
package com.ssm.DIYTemplateServer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.ssm.DIYTemplateServer.util.EnumStatus;

import org.junit.jupiter.api.Test;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.TestPropertySource;

/**
 * message_flag=true 时按请求路径返回模拟报文
 */
@TestPropertySource(properties = "message_flag=true")
@DirtiesContext
class MockMessageTest extends ApiTestSupport {

    @Test
    void listAnswersItsMockFile() {
        // The board "none" matches nothing, yet the answer is the fixed mock page with one record.
        JSONObject answer = post("/admin/template/list", json("token", token, "boardId", new String[]{"none"}));
        assertEquals(1, answer.getIntValue("page"));
        assertEquals(1, answer.getIntValue("record"));
        assertEquals(1, answer.getIntValue("total"));
        assertEquals("年报模板", answer.getJSONArray("data").getJSONObject(0).getString("templateName"));
    }

    @Test
    void detailStillRefusesAnEmptyToken() {
        // The empty-token check still runs in mock mode. A request with a token on the desk path
        // gets the mock content.
        assertEquals(EnumStatus.NULL_ERROR.getMsg(), post("/admin/template/detail", json("templateId", 1)).getString("msg"));
        assertEquals("<p>模拟报文</p>", post("/template/detail", json("token", token, "templateId", 1))
                .getJSONObject("data").getString("content"));
    }
}

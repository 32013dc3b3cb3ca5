/*
 * Base class for API tests that start the whole application on a random port and call it over
 * HTTP. Before each test it stores a fresh user token in Redis, and each post first puts a
 * one-time value into Redis and sends it in the northwind header, then posts the JSON body and
 * parses the reply with fastjson. addTemplate chains two calls: it creates a template, then looks
 * it up by report id. Subclasses share the rest and redis fields and the token set by signIn.
 */
package com.ssm.DIYTemplateServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.annotation.Import;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

/**
 * 通过HTTP调用真实启动的服务（真实的MariaDB、Redis、RabbitMQ）
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@Import(PeerQueues.class)
public abstract class ApiTestSupport {

    @Autowired
    protected TestRestTemplate rest;
    @Autowired
    protected StringRedisTemplate redis;

    /** 已登录用户的token */
    protected String token;

    @BeforeEach
    void signIn() {
        // A new token per test lets tests pick out their own records, as TemplateApiTest does when
        // it filters the shared operation logs by token.
        token = "user-" + UUID.randomUUID();
        // The stored JSON is the session; its id "tester" comes back as the template creator in
        // detail. The five-minute expiry keeps old keys from piling up.
        redis.opsForValue().set(token, "{\"id\":\"tester\"}", Duration.ofMinutes(5));
    }

    /** 存入一次性的请求token（northwind头） */
    protected HttpHeaders oneTimeHeaders() {
        String value = UUID.randomUUID().toString();
        // Key and value are the same random string; ServerTest shows the server accepts each one
        // once only, so every request needs a fresh call here.
        redis.opsForValue().set(value, value, Duration.ofMinutes(5));
        HttpHeaders headers = new HttpHeaders();
        headers.set("northwind", value);
        return headers;
    }

    /** 由键值对组成请求报文 */
    protected static JSONObject json(Object... keyValues) {
        JSONObject object = new JSONObject();
        // Arguments are read as key, value pairs, so json("a", 1, "b", 2) gives {"a":1,"b":2}. An
        // odd count throws ArrayIndexOutOfBoundsException, and a key that is not a String throws
        // ClassCastException.
        for (int i = 0; i < keyValues.length; i += 2) {
            object.put((String) keyValues[i], keyValues[i + 1]);
        }
        return object;
    }

    protected JSONObject post(String path, JSONObject body) {
        HttpHeaders headers = oneTimeHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        return JSON.parseObject(rest.postForObject(path, new HttpEntity<>(body.toJSONString(), headers), String.class));
    }

    protected static int uniqueReportId() {
        // The range is 100000 to Integer.MAX_VALUE - 1. Random ids keep tests from meeting rows
        // that other tests or earlier runs left in the database.
        return ThreadLocalRandom.current().nextInt(100000, Integer.MAX_VALUE);
    }

    /** 新增模板（DIY样式由名称和公告类型组成），按公告类型查回最新的模板ID */
    protected int addTemplate(String name, String boardId, int reportId, Integer[] ruleId, Integer[] tableId) {
        JSONObject answer = post("/admin/template/addTemplate", json("token", token, "templateName", name,
                "boardId", boardId, "reportId", reportId, "status", "1", "desc", "测试", "publicJson", "{}",
                "userJson", "{}", "content", "<p>" + name + reportId + "</p>", "ruleId", ruleId, "tableId", tableId));
        // Any code other than "0" is thrown with the whole reply as the message, which
        // TemplateApiTest parses back to read msg.
        if (!"0".equals(answer.getString("code"))) {
            throw new IllegalStateException(answer.toJSONString());
        }
        JSONArray templates = post("/admin/template/getTemplateByReportId", json("reportId", reportId)).getJSONArray("data");
        // The new template is taken to be the last row, since the lookup lists a report type's
        // templates in creation order. An empty list gives index -1 and throws.
        return templates.getJSONObject(templates.size() - 1).getIntValue("templateId");
    }

    protected int addTemplate(int reportId) {
        // The report id is also used as the only table id, so tests on table links can reuse the
        // same number.
        return addTemplate("模板", "b1", reportId, new Integer[]{1, 2}, new Integer[]{reportId});
    }

    /**
     * versionNo 0 asks for the newest version; the tests read version 1 after an add and version 2
     * after an update.
     */
    protected JSONObject detail(int templateId, int versionNo) {
        return post("/admin/template/detail", json("token", token, "templateId", templateId, "versionNo", versionNo));
    }
}

/*
 * Tests configuration reading, the check on the one-time northwind header, and the API docs.
 * getParams posts an empty JSON body with the given headers and returns the raw reply text, so a
 * refused request shows up as a null body.
 */
package com.ssm.DIYTemplateServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

/**
 * 启动、配置读取、一次性token拦截与接口文档
 */
class ServerTest extends ApiTestSupport {

    private String getParams(HttpHeaders headers) {
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.postForObject("/admin/template/getParams", new HttpEntity<>("{}", headers), String.class);
    }

    @Test
    void getParamsAnswersConfiguredMaxFileSize() {
        // 10485760 is 10 * 1024 * 1024, the same limit that LinksAndPdfTest exceeds by one byte.
        assertEquals("10485760", JSON.parseObject(getParams(oneTimeHeaders())).getString("data"));
    }

    @Test
    void oneTimeTokenIsCheckedAndSpent() {
        // With no header, or with a value Redis does not hold, the server returns no body at all.
        assertNull(getParams(new HttpHeaders()));
        HttpHeaders unknown = new HttpHeaders();
        unknown.set("northwind", "not-held-" + token);
        assertNull(getParams(unknown));
        HttpHeaders good = oneTimeHeaders();
        assertEquals("0", JSON.parseObject(getParams(good)).getString("code"));
        // Sending the same headers a second time is refused, because the value was spent by the
        // first request.
        assertNull(getParams(good));
    }

    @Test
    void oneTimeTokenLetsOnlyOneOfConcurrentRequestsIn() throws Exception {
        // All 20 requests share one value. Exactly one may pass, so the server must check and
        // remove the value as one step.
        HttpHeaders headers = oneTimeHeaders();
        List<Callable<String>> requests = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            requests.add(() -> getParams(headers));
        }
        // The pool has one thread per request, so all 20 run at once instead of waiting in a
        // queue.
        ExecutorService pool = Executors.newFixedThreadPool(requests.size());
        int letIn = 0;
        for (Future<String> answer : pool.invokeAll(requests)) {
            // A null body counts as refused; any other body counts as let in.
            letIn += answer.get() == null ? 0 : 1;
        }
        pool.shutdown();
        assertEquals(1, letIn);
    }

    @Test
    void apiDocsAreOpenAndNameTheTemplatePaths() {
        // The Swagger 2 docs path answers without a token or a one-time header.
        String docs = rest.getForObject("/v2/api-docs", String.class);
        assertTrue(docs.contains("/admin/template/addTemplate"), docs);
        assertTrue(JSON.parseObject(docs).getJSONObject("paths").containsKey("/template/detail"));
    }
}

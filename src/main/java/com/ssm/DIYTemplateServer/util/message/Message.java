/*
 * Returns a canned JSON reply read from a classpath file chosen by the request's servlet path.
 */
package com.ssm.DIYTemplateServer.util.message;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

import org.springframework.core.io.ClassPathResource;
import org.springframework.util.StreamUtils;

/**
 * 模拟报文：按请求路径读取 classpath 下 message/路径.json 的内容
 */
public class Message {

    public String sendMessage(HttpServletRequest request, Object object) {
        // For a servlet path of /template/list the file read is message/template/list.json, and
        // try-with-resources closes the stream.
        try (InputStream inputStream = new ClassPathResource("message" + request.getServletPath() + ".json").getInputStream()) {
            return StreamUtils.copyToString(inputStream, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing file surfaces as an unchecked exception that names the path.
            throw new IllegalStateException("模拟报文不存在：" + request.getServletPath(), e);
        }
    }
}

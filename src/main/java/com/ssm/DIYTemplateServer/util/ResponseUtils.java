/*
 * Writes text straight to the servlet response as UTF-8 HTML.
 */
package com.ssm.DIYTemplateServer.util;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * 直接向响应中输出内容
 */
public class ResponseUtils {

    public static void renderHtmlText(HttpServletResponse response, String text) throws IOException {
        // The content type must be set before getWriter is called, so that the writer uses UTF-8.
        response.setContentType("text/html;charset=UTF-8");
        response.getWriter().write(text);
        response.getWriter().flush();
    }
}

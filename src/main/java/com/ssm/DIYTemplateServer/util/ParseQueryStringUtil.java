/*
 * Splits a URL query string into a map from each decoded key to all of its values, kept in the
 * order they appear.
 */
package com.ssm.DIYTemplateServer.util;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 解析url中的查询字符串
 */
public class ParseQueryStringUtil {

    public static Map<String, String[]> parseQueryString(String queryString) {
        Map<String, List<String>> values = new HashMap<>();
        // Null or blank input skips parsing and yields an empty map.
        if (StringUtils.isNotBlank(queryString)) {
            for (String pair : queryString.split("&")) {
                int index = pair.indexOf('=');
                // A pair without '=' becomes a key with an empty value; e.g. "a=1&a=2&b" gives
                // a→["1","2"] and b→[""], and '+' decodes to a space.
                String key = URLDecoder.decode(index < 0 ? pair : pair.substring(0, index), StandardCharsets.UTF_8);
                String value = index < 0 ? "" : URLDecoder.decode(pair.substring(index + 1), StandardCharsets.UTF_8);
                values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
        Map<String, String[]> map = new HashMap<>();
        values.forEach((key, list) -> map.put(key, list.toArray(new String[0])));
        return map;
    }
}

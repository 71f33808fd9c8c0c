/*
 * String helpers: an emptiness check that treats whitespace-only text as empty, and appending
 * query parameters to a URL.
 */
package com.brilarix.app.addressbook.util;

import java.util.Map;

/**
 * 字符串工具
 */
public class StringUtils {
    /** 外部员工: 登录返回的科技标识为 "1" */
    public static boolean isExternalStaff(String userName, String brilarixScience) {
        // Only the second argument decides the result.
        return "1".equals(brilarixScience);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** 把参数编码后接在地址后面 */
    public static String appendParams(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(url);
        // Starts with & when url already has a '?', and every later pair uses &. "a?x=1" plus
        // {y=2} gives "a?x=1&y=2". Keys are appended unencoded.
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(separator).append(entry.getKey()).append('=').append(Utils.encodeParam(entry.getValue()));
            separator = '&';
        }
        return builder.toString();
    }
}

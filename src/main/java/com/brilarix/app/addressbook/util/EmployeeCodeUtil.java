package com.brilarix.app.addressbook.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 工号等参数编码
 */
public class EmployeeCodeUtil {
    /** 编码为可放进 URL 的形式 */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}

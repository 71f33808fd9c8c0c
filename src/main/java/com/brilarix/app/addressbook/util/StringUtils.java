package com.brilarix.app.addressbook.util;

/**
 * 字符串工具
 */
public class StringUtils {
    /** 外部员工: 登录返回的科技标识为 "1" */
    public static boolean isExternalStaff(String userName, String brilarixScience) {
        return "1".equals(brilarixScience);
    }
}

package com.brilarix.app.addressbook.util;

/**
 * 埋点等通用工具
 */
public class Utils {
    private static String screenTag = "";
    private static String loginCode = "";

    /** 记录当前操作的页面标识 */
    public static void setOnScreenTag(String tag) {
        screenTag = tag;
    }

    public static String getOnScreenTag() {
        return screenTag;
    }

    /** 记录最近一次登录结果码 */
    public static void recordLoginCode(String code) {
        loginCode = code;
    }
}

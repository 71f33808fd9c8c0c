package com.brilarix.app.addressbook.util;

/**
 * 应用运行时配置
 */
public class AppConfig {
    public static String sessionData = "";
    public static String empName = "";
    public static String userName = "";
    public static boolean isLoggedIn;
    public static boolean dpmdlpEnabled;
}

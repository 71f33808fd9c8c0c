package com.brilarix.app.addressbook.util;

import android.net.Uri;

/**
 * 应用运行时配置
 */
public class AppConfig {
    public static String sessionData = "";
    public static String empName = "";
    public static String userName = "";
    public static boolean isLoggedIn;
    public static boolean dpmdlpEnabled;
    /** 外部存储下的下载目录 */
    public static String downloadDir = "/addressbook/";
    public static String tempDir = "/addressbooktemp/";
    public static String fileDir = "/addressbookfile/";
    public static String tempFilePath = "";
    public static Uri fileUri;
}

/*
 * Static runtime values shared across the app: session and user details, flags, relative folder
 * names and the current page state.
 */
package com.brilarix.app.addressbook.util;

import android.net.Uri;

/**
 * 应用运行时配置
 */
public class AppConfig {
    public static String sessionData = "";
    public static String empName = "";
    public static String userName = "";
    /**
     * isLoggedIn and the other booleans start false; hasDownloadPermission alone starts true.
     */
    public static boolean isLoggedIn;
    public static boolean dpmdlpEnabled;
    /** 外部存储下的下载目录 */
    public static String downloadDir = "/addressbook/";
    public static String tempDir = "/addressbooktemp/";
    public static String fileDir = "/addressbookfile/";
    public static String tempFilePath = "";
    /**
     * fileUri and the int loadFlag start as null and 0, while the strings start empty or with a
     * folder name.
     */
    public static Uri fileUri;
    /** 缓存目录 (外部存储下) */
    public static String cacheDir = "/addressbookcache/";
    /** 实时位置页面下载的文件目录 (外部存储下) */
    public static String photoDir = "/addressbookphoto/";
    /** 最近一次下载的附件路径 */
    public static String downloadFilePath = "";
    /** 打卡已绑定的工号 */
    public static String bindEmpCode = "";
    public static boolean hasDownloadPermission = true;
    /** 安全级别低的应用链接中的用户信息参数 */
    public static String USER_INFO = "";
    /** 邮件附件下载目录 */
    public static String downloadPath = "";
    /** 人员详情页标题 */
    public static String detailTitle = "";
    /** 早报页面加载标记 */
    public static int loadFlag;
    /** 当前网页地址 */
    public static String currentUrl = "";
    /** 是否已回到首页 */
    public static boolean backToTop;

    /**
     * Setter for backToTop; the field is public, so writing it directly has the same effect.
     */
    public static void setBackToTop(boolean value) {
        backToTop = value;
    }
}

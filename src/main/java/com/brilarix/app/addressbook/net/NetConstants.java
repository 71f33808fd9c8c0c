package com.brilarix.app.addressbook.net;

/**
 * 服务端地址: 全部建立在当前环境的 BASE_URL 上, 切换环境时重新生成
 */
public class NetConstants {
    public static String BASE_URL;
    public static String NET_LOGIN_URL;
    public static String DEVICE_SEND_CODE_URL;
    public static String DEVICE_VERIFY_URL;
    public static String LOGIN_STATUS_URL;

    public static void init(String baseUrl) {
        BASE_URL = baseUrl;
        NET_LOGIN_URL = BASE_URL + "/dpm-management/user_login.action";
        DEVICE_SEND_CODE_URL = BASE_URL + "/dpm-management/device_sendVerifyCode.action";
        DEVICE_VERIFY_URL = BASE_URL + "/dpm-management/device_verify.action";
        LOGIN_STATUS_URL = BASE_URL + "/dpm-management/user_loginStatus.action";
    }
}

package com.brilarix.app.addressbook.net;

/**
 * 服务端地址: 全部建立在当前环境的 BASE_URL 上, 切换环境时重新生成
 */
public class NetConstants {
    public static String BASE_URL;
    public static String NET_LOGIN_URL;
    public static String DEVICE_SEND_CODE_URL;
    public static String DEVICE_VERIFY_URL;
    public static String MONITOR_LOG_URL;
    public static String MONITOR_URL;
    public static String MONITOR_TEST_URL;
    public static String QUERY_URL;
    public static String QUERY_UUID_URL;

    public static void init(String baseUrl) {
        BASE_URL = baseUrl;
        NET_LOGIN_URL = BASE_URL + "/dpm-management/user_login.action";
        DEVICE_SEND_CODE_URL = BASE_URL + "/dpm-management/device_sendVerifyCode.action";
        DEVICE_VERIFY_URL = BASE_URL + "/dpm-management/device_verify.action";
        MONITOR_LOG_URL = BASE_URL + "/dpm-management/monitor_log.action";
        MONITOR_URL = BASE_URL + "/dpm-management/monitor_add.action";
        MONITOR_TEST_URL = BASE_URL + "/dpm-management/monitor_addTest.action";
        QUERY_URL = BASE_URL + "/dpm-management/query_list.action";
        QUERY_UUID_URL = BASE_URL + "/dpm-management/query_uuid.action";
    }
}

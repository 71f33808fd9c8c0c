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
    // 消息中心、通知、意见反馈
    public static String MESSAGE_CENTER;
    public static String NOTICE_LIST_URL;
    public static String NOTICE_READ_URL;
    public static String MARK_READ;
    public static String MARK_ALL_READ;
    public static String FEEDBACK_URL;
    public static String FEEDBACK_TYPE_URL;
    public static String FEEDBACK_DETAIL_URL;

    public static void init(String baseUrl) {
        BASE_URL = baseUrl;
        NET_LOGIN_URL = BASE_URL + "/dpm-management/user_login.action";
        DEVICE_SEND_CODE_URL = BASE_URL + "/dpm-management/device_sendVerifyCode.action";
        DEVICE_VERIFY_URL = BASE_URL + "/dpm-management/device_verify.action";
        LOGIN_STATUS_URL = BASE_URL + "/dpm-management/user_loginStatus.action";
        // 消息中心、通知、意见反馈
        MESSAGE_CENTER = BASE_URL + "/dpm-management/messageCenter_list.action";
        NOTICE_LIST_URL = BASE_URL + "/dpm-management/notice_list.action";
        NOTICE_READ_URL = MARK_READ = BASE_URL + "/dpm-management/notice_read.action";
        MARK_ALL_READ = BASE_URL + "/dpm-management/notice_readAll.action";
        FEEDBACK_URL = BASE_URL + "/dpm-management/feedback_submit.action";
        FEEDBACK_TYPE_URL = BASE_URL + "/dpm-management/feedback_types.action";
        FEEDBACK_DETAIL_URL = BASE_URL + "/dpm-management/feedback_detail.action";
    }
}

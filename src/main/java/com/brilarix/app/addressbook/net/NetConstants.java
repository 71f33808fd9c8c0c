/*
 * Holds every server endpoint as a public static string built from one base address. init sets
 * BASE_URL and then rebuilds each URL by appending a fixed path. Every field is null until init
 * runs. Calling init again with another base replaces all of them at once. The fields are public
 * and mutable, so any code can overwrite them between calls to init.
 */
package com.brilarix.app.addressbook.net;

/**
 * 服务端地址: 全部建立在当前环境的 BASE_URL 上, 切换环境时重新生成
 */
public class NetConstants {
    /**
     * The base last passed to init; every URL below starts with it.
     */
    public static String BASE_URL;
    public static String NET_LOGIN_URL;
    public static String DEVICE_SEND_CODE_URL;
    public static String DEVICE_VERIFY_URL;
    public static String LOGIN_STATUS_URL;
    // 消息中心、通知、意见反馈
    public static String MESSAGE_CENTER;
    public static String NOTICE_LIST_URL;
    public static String NOTICE_READ_URL;
    /**
     * Not set on its own; init assigns it the same string as NOTICE_READ_URL.
     */
    public static String MARK_READ;
    public static String MARK_ALL_READ;
    public static String FEEDBACK_URL;
    public static String FEEDBACK_TYPE_URL;
    public static String FEEDBACK_DETAIL_URL;
    public static String MONITOR_LOG_URL;
    public static String MONITOR_URL;
    public static String MONITOR_TEST_URL;
    public static String QUERY_URL;
    public static String QUERY_UUID_URL;

    // web: H5 应用与页面宿主
    public static String DAKA_BIND_URL;
    public static String AUTO_DAKA_MONITOR_URL;
    public static String AI_PICTURE_CHECK_URL;
    public static String QUICK_HELP_DETAIL;
    public static String IT_DEAL_URL;
    public static String EXTERNAL_PAGE;
    public static String SHARE_PAGE;
    public static String FIXED_ZOOM_PAGE;
    public static String WMS_SERVER_URL;
    public static String HTTP_DNS_URL;
    public static String JS_SEARCH_EMP_URL;
    public static String JS_SEARCH_VP_URL;
    public static String LEARN_MONITOR_URL;
    // 通讯录
    public static String baseUrl;
    public static String CONTACTS_TABS_URL;
    public static String CONTACTS_LIST_URL;
    public static String CONTACTS_EMP_DETAIL_URL;
    public static String CONTACTS_ATTENTION_URL;
    public static String CONTACTS_RESUME_APP_URL;
    public static String CONTACTS_EXTERNAL_SAVE_URL;
    public static String ADDRESS_SEARCH_URL;

    // video: 视频播放与监控回放
    public static String READING_TIME_URL;
    public static String READING_LOG_URL;
    public static String SEARCH_ORG_URL;
    public static String ISDM_SEARCH_ORG_URL;
    public static String ISDM_ORG_DEVICE_URL;
    public static String PLAYBACK_QUERY_URL;
    public static String SEND_MAIL_URL;
    public static String SAVE_DRAFT_URL;
    public static String NET_UPDATE_PASSWORD;
    public static String MAIL_ATTACHMENT_URL;
    public static String ISDM_ORG_VIDEO_URL;
    public static String ISDM_PREVIEW_URL;
    public static String ISDM_TALK_URL;
    public static String ISDM_STORE_DETAIL_URL;
    public static String ISDM_RISK_URL;

    // core: 首页应用表
    public static String USER_H5_URL;
    public static String RDCLOUD_URL;

    /**
     * Paths begin with "/", so the base should have no trailing slash: base "B" gives
     * "B/dpm-management/user_login.action", while "B/" would give "B//dpm-management/...".
     */
    public static void init(String baseUrl) {
        BASE_URL = baseUrl;
        NET_LOGIN_URL = BASE_URL + "/dpm-management/user_login.action";
        DEVICE_SEND_CODE_URL = BASE_URL + "/dpm-management/device_sendVerifyCode.action";
        DEVICE_VERIFY_URL = BASE_URL + "/dpm-management/device_verify.action";
        // Used by LoginStatusChecker to post the session check.
        LOGIN_STATUS_URL = BASE_URL + "/dpm-management/user_loginStatus.action";
        // web: H5 应用与页面宿主
        DAKA_BIND_URL = BASE_URL + "/dpm-management/daka_bind.action";
        AUTO_DAKA_MONITOR_URL = BASE_URL + "/dpm-management/daka_autoMonitor.action";
        AI_PICTURE_CHECK_URL = BASE_URL + "/dpm-management/ai_pictureCheck.action";
        QUICK_HELP_DETAIL = BASE_URL + "/dpm-management/quickHelp_detail.action";
        IT_DEAL_URL = BASE_URL + "/dpm-management/it_deal.action";
        EXTERNAL_PAGE = BASE_URL + "/dpm-management/page_external.action";
        SHARE_PAGE = BASE_URL + "/dpm-management/page_share.action";
        FIXED_ZOOM_PAGE = BASE_URL + "/dpm-management/page_fixedZoom.action";
        // Ends with "/", so relative paths can be appended directly.
        WMS_SERVER_URL = BASE_URL + "/wms/";
        HTTP_DNS_URL = BASE_URL + "/httpdns/d";
        JS_SEARCH_EMP_URL = BASE_URL + "/dpm-management/jsSearch_emp.action";
        JS_SEARCH_VP_URL = BASE_URL + "/dpm-management/jsSearch_vp.action";
        // Unlike most entries, this is not a .action endpoint under dpm-management.
        LEARN_MONITOR_URL = BASE_URL + "/busbase/mcloudcorp";
        // 消息中心、通知、意见反馈
        MESSAGE_CENTER = BASE_URL + "/dpm-management/messageCenter_list.action";
        // NoticeMessage loading in MessageModel sends this request with a "type" query parameter.
        NOTICE_LIST_URL = BASE_URL + "/dpm-management/notice_list.action";
        // A chained assignment, so both names hold the same string.
        NOTICE_READ_URL = MARK_READ = BASE_URL + "/dpm-management/notice_read.action";
        MARK_ALL_READ = BASE_URL + "/dpm-management/notice_readAll.action";
        FEEDBACK_URL = BASE_URL + "/dpm-management/feedback_submit.action";
        FEEDBACK_TYPE_URL = BASE_URL + "/dpm-management/feedback_types.action";
        // Read by the feedback detail screen, which adds a detailId parameter.
        FEEDBACK_DETAIL_URL = BASE_URL + "/dpm-management/feedback_detail.action";
        MONITOR_LOG_URL = BASE_URL + "/dpm-management/monitor_log.action";
        MONITOR_URL = BASE_URL + "/dpm-management/monitor_add.action";
        MONITOR_TEST_URL = BASE_URL + "/dpm-management/monitor_addTest.action";
        QUERY_URL = BASE_URL + "/dpm-management/query_list.action";
        QUERY_UUID_URL = BASE_URL + "/dpm-management/query_uuid.action";
        // 通讯录
        NetConstants.baseUrl = BASE_URL;
        CONTACTS_TABS_URL = BASE_URL + "/dpm-management/contacts_tabs.action";
        CONTACTS_LIST_URL = BASE_URL + "/dpm-management/contacts_list.action";
        CONTACTS_EMP_DETAIL_URL = BASE_URL + "/dpm-management/contacts_empDetail.action";
        CONTACTS_ATTENTION_URL = BASE_URL + "/dpm-management/contacts_attention.action";
        CONTACTS_RESUME_APP_URL = BASE_URL + "/dpm-management/contacts_resumeApp.action";
        CONTACTS_EXTERNAL_SAVE_URL = BASE_URL + "/dpm-management/contacts_externalSave.action";
        ADDRESS_SEARCH_URL = BASE_URL + "/dpm-management/address_search.action";
        // video: 视频播放与监控回放
        READING_TIME_URL = READING_LOG_URL = BASE_URL + "/dpm-management/knowledge_readingTime.action?";
        // Two names for one endpoint.
        SEARCH_ORG_URL = ISDM_SEARCH_ORG_URL = BASE_URL + "/dpm-management/isdm_searchOrg.action";
        ISDM_ORG_DEVICE_URL = BASE_URL + "/dpm-management/isdm_orgDevice.action";
        PLAYBACK_QUERY_URL = BASE_URL + "/dpm-management/isdm_playbackQuery.action";
        SEND_MAIL_URL = BASE_URL + "/dpm-management/email_sendMail.action";
        SAVE_DRAFT_URL = BASE_URL + "/dpm-management/email_saveDrafts.action";
        NET_UPDATE_PASSWORD = BASE_URL + "/dpm-management/email_updatePassword.action";
        MAIL_ATTACHMENT_URL = BASE_URL + "/dpm-management/email_downloadAttachment.action";
        ISDM_ORG_VIDEO_URL = BASE_URL + "/dpm-management/isdm_orgVideo.action";
        ISDM_PREVIEW_URL = BASE_URL + "/dpm-management/isdm_previewUrl.action";
        ISDM_TALK_URL = BASE_URL + "/dpm-management/isdm_talkUrl.action";
        ISDM_STORE_DETAIL_URL = BASE_URL + "/dpm-management/isdm_storeDetail.action";
        ISDM_RISK_URL = BASE_URL + "/dpm-management/isdm_riskDetail.action";
        // core: 首页应用表 (HomeItemConfig)
        USER_H5_URL = BASE_URL + "/dpm-management/user_h5.action?userId=";
        RDCLOUD_URL = BASE_URL + "/dpm-management/rdcloud_login.action?userId=";
    }
}

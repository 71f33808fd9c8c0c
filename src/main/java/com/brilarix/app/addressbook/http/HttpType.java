/*
 * Lists the server endpoints used with the JSON request helper, each constant holding a path
 * relative to the shared base URL. getPath returns the bare path, which the helper also passes
 * back to callbacks as their message. getUrl prefixes NetConstants.BASE_URL at call time.
 */
package com.brilarix.app.addressbook.http;

import com.brilarix.app.addressbook.net.NetConstants;

/**
 * GsonHttp 的请求: 每种一个服务端路径
 */
public enum HttpType {
    TASK_TAB_LIST_DATA("/dpm-management/task_tabList.action"),
    STATISTICAL_POINTS_SHARE("/dpm-management/points_share.action"),
    H5_APPS_ALL("/dpm-management/h5app_all.action"),
    H5_APPS_SORT("/dpm-management/h5app_sort.action"),
    GET_MARKERS_DEPT("/dpm-management/marker_dept.action"),
    GET_CN_TOKEN("/dpm-management/cainiao_token.action"),
    GET_BANG_TIME("/dpm-management/bang_time.action"),
    GET_ALIPAY_TOKEN("/dpm-management/alipay_token.action"),
    GET_ALIPAY_INVOICE_DETAIL("/dpm-management/alipay_invoiceDetail.action"),
    GLOBAL_SEARCH("/dpm-management/search_global.action"),
    DEPT_DETAIL_CONTACTS("/dpm-management/dept_contacts.action"),
    // 任务面板: 页签与日历假日
    TASK_TABS("/dpm-management/task_tabs.action"),
    TASK_HOLIDAYS("/dpm-management/calendar_holidays.action"),
    // 通讯录: 轮播图
    BANNER_LIST("/dpm-management/banner_list.action");

    private final String path;

    HttpType(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Every path starts with a slash, so BASE_URL is joined without a separator.
     */
    public String getUrl() {
        return NetConstants.BASE_URL + path;
    }
}

/*
 * Request for a fixed server action path. empCode is copied from IApplication.userName when the
 * object is created, and the caller must set tag.
 */
package com.brilarix.app.addressbook.web_apps.api;

import com.hjq.http.config.IRequestApi;

/**
 * 内部运输 (DIS/IAD) 打开前的登记请求: tag 为应用标识
 */
public class InternalTransportApi implements IRequestApi {
    private String tag;
    private String empCode = com.brilarix.app.addressbook.app.IApplication.userName;

    @Override
    public String getApi() {
        return "/dpm-management/internalTransport_open.action";
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

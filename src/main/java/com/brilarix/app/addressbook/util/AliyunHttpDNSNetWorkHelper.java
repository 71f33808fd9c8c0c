/*
 * Lazily builds one OkHttpClient from OkHttpUtils.getOkHttpClient() through newBuilder, keeping
 * that client's settings and adding one interceptor. The interceptor sends every request to
 * NetConstants.HTTP_DNS_URL while keeping the request's own encoded query.
 */
package com.brilarix.app.addressbook.util;

import com.brilarix.app.addressbook.net.NetConstants;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * HTTPDNS 解析请求的客户端: 解析服务地址取自设置 (NetConstants.HTTP_DNS_URL), 查询参数不变
 */
public class AliyunHttpDNSNetWorkHelper {
    public static final int SUCCESS_CODE = 200;
    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = OkHttpUtils.getOkHttpClient().newBuilder().addInterceptor(chain -> {
                Request request = chain.request();
                // The service URL is read on each request, so a changed setting applies without
                // rebuilding the client; any query of its own is replaced by the request's.
                HttpUrl service = HttpUrl.get(NetConstants.HTTP_DNS_URL);
                HttpUrl url = service.newBuilder().encodedQuery(request.url().encodedQuery()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }).build();
        }
        return client;
    }
}

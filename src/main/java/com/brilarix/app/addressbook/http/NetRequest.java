/*
 * Bundles what NetConnect needs for one GET: the URL, the Handler that receives the result, and
 * the what code that tells replies apart on a shared Handler. All four values are fixed at
 * construction.
 */
package com.brilarix.app.addressbook.http;

import android.content.Context;
import android.os.Handler;

/**
 * 一次 GET 请求: 地址和接收结果的 Handler (结果以 what 发回)
 */
public class NetRequest {
    private final Context context;
    private final String url;
    private final Handler handler;
    private final int what;

    public NetRequest(Context context, String url, Handler handler, int what) {
        this.context = context;
        this.url = url;
        this.handler = handler;
        this.what = what;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public Handler getHandler() {
        return handler;
    }

    public int getWhat() {
        return what;
    }
}

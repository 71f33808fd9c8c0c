/*
 * Runs one GET for a NetRequest on an AsyncTask worker. The body text goes to the request's
 * Handler as a Message whose what is the request's code and whose obj is the text. A non-2xx
 * status or any exception sends null instead.
 */
package com.brilarix.app.addressbook.http;

import android.os.AsyncTask;
import android.os.Message;

import com.brilarix.app.addressbook.util.OkHttpUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 后台执行 NetRequest, 应答正文 (失败为 null) 以请求的 what 发给它的 Handler
 */
public class NetConnect extends AsyncTask<NetRequest, Void, String> {
    private NetRequest request;

    @Override
    protected String doInBackground(NetRequest... requests) {
        // Only the first request is used; it is kept for onPostExecute on the main thread.
        request = requests[0];
        try (Response response = OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(request.getUrl()).build()).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        Message msg = request.getHandler().obtainMessage(request.getWhat(), result);
        request.getHandler().sendMessage(msg);
    }
}

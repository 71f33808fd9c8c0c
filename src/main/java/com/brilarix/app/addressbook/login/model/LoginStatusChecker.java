/*
 * Asks the server whether the current session is still online and, when it is not, sends the user
 * back to the login page. check posts the user id and CAS cookie to LOGIN_STATUS_URL and returns
 * at once; the reply arrives on an OkHttp background thread. Network errors and parse errors are
 * only logged. When the session is offline and toLogin is set, the logout steps are posted to the
 * main thread. NetConstants.init must have run first so the URL is set.
 */
package com.brilarix.app.addressbook.login.model;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilarix.app.addressbook.activity.LoginActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.login.api.LoginStatusApi;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.util.ActivityStackManager;
import com.brilarix.app.addressbook.util.AppConfig;
import com.jalnotix.base.global.GlobalKt;
import com.jalnotix.base.user.UserManager;

import java.io.IOException;

import app.log.error.ErrorLogger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 登录状态检查: 帐号已在别处登录时回到登录页, 并带上那次登录的信息
 */
public class LoginStatusChecker {
    /**
     * One client is shared by every check so that its connection pool and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * @param toLogin 已在别处登录时是否转到登录页
     */
    public static void check(boolean toLogin) {
        // No request is sent while not logged in; this is also why a logout stops later checks.
        if (!AppConfig.isLoggedIn) {
            return;
        }
        // A null user id is sent as an empty field, because the form builder does not accept null
        // values.
        String userId = UserManager.INSTANCE.getUser().getUserId();
        FormBody body = new FormBody.Builder()
                .add("userId", userId == null ? "" : userId)
                .add("casCookie", IApplication.casCookie)
                .build();
        client.newCall(new Request.Builder().url(NetConstants.LOGIN_STATUS_URL).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ErrorLogger.log(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Expects a JSON object with a "data" object; a missing body or bad JSON
                    // throws and ends up in the catch below.
                    JSONObject data = JSON.parseObject(response.body().string()).getJSONObject("data");
                    // getBooleanValue reads a missing "online" as false, so {"data":{}} with
                    // toLogin true counts as logged in elsewhere and continues.
                    if (data == null || data.getBooleanValue("online") || !toLogin) {
                        return;
                    }
                    JSONObject last = data.getJSONObject("lastLoginInfo");
                    // info stays null when the server sends no lastLoginInfo, and the login page
                    // is opened with null.
                    LoginStatusApi.Response.LastLoginInfo info = last == null ? null
                            : new LoginStatusApi.Response.LastLoginInfo(last.getString("updateTime"), last.getString("location"));
                    // Activity and UI work must run on the main thread, not on OkHttp's callback
                    // thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // The flag is cleared before the screens close, so any check that runs
                        // afterwards returns at once.
                        AppConfig.isLoggedIn = false;
                        ActivityStackManager.getInstance().finishAll();
                        GlobalKt.startActivity(LoginActivity.class, info);
                    });
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }
}

package com.brilarix.app.addressbook.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.kit.AppInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录相关工具
 */
public class NewUtil {
    private final Context context;

    private NewUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NewUtil getInstance(Context context) {
        return new NewUtil(context);
    }

    /** 保存的登录账号和密码 (已加密) */
    public Map<String, String> getPreferences() {
        return SharedPreferencesUtil.getinstance(context).getPreferences();
    }

    public static void showMessage(Activity activity, String message) {
        Context context = activity != null ? activity : IApplication.getContext();
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static Map<String, String> buildLoginParams(Context context, String userId, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("password", password);
        params.put("osType", "android");
        params.put("appVersion", AppInfo.getAppVersionName(context));
        return params;
    }

    /** 账号密码加密后保存 */
    public static String processCredential(String credential) {
        return CryptoUtil.encrypt(credential);
    }
}

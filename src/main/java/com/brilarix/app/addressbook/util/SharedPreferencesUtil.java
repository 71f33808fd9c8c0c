/*
 * Wraps the private USERINFO preferences file. It saves and reads the account id and password
 * under the keys userid and password, and offers plain string and boolean get/set. Writes use
 * apply, so they return before the data reaches disk.
 */
package com.brilarix.app.addressbook.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilarix.app.addressbook.app.IApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息偏好设置 (USERINFO)
 */
public class SharedPreferencesUtil {
    private final SharedPreferences preferences;

    public SharedPreferencesUtil() {
        // Opens the file through IApplication's context.
        this(IApplication.getContext());
    }

    private SharedPreferencesUtil(Context context) {
        preferences = context.getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getinstance(Context context) {
        // Using the application context keeps the wrapper from holding an Activity; each call
        // returns a new wrapper over the same file.
        return new SharedPreferencesUtil(context.getApplicationContext());
    }

    public static SharedPreferencesUtil getInstance() {
        return getinstance(IApplication.getContext());
    }

    /** 保存的登录账号和密码 (已加密) */
    public Map<String, String> getPreferences() {
        Map<String, String> map = new HashMap<>();
        // Missing entries come back as empty strings, never null.
        map.put("userid", preferences.getString("userid", ""));
        map.put("password", preferences.getString("password", ""));
        return map;
    }

    public void saveInformation(String userId, String password) {
        // Both values are written in one edit, so they are applied together.
        preferences.edit().putString("userid", userId).putString("password", password).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}

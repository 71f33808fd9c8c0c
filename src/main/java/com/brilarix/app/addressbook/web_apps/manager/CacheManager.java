/*
 * Keeps the web-app catalogue and a grid span count in a private SharedPreferences file named
 * apps_cache. saveApps serializes the list with Gson under KEY_APPS, and getApps parses it back.
 * When nothing usable is stored, getApps returns a built-in catalogue of one category with two H5
 * apps, so callers get a list rather than null on first run or after clearApps. Only saveApps
 * takes the class lock; the other reads and writes go straight to the preferences.
 */
package com.brilarix.app.addressbook.web_apps.manager;

import android.content.Context;

import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import f.d.a.g_2;

import java.util.List;

public class CacheManager {

    /**
     * The app list and the span count are stored side by side in this one preferences file.
     */
    private static final String PREFS_NAME = "apps_cache";
    private static final String KEY_SPAN_COUNT = "APPS_KEY_SPAN_COUNT";
    private static final String KEY_APPS = "apps_key_apps";

    /**
     * Writes an empty string instead of removing the key. Gson parses an empty string to null, so
     * the next getApps falls through to the built-in catalogue.
     */
    public static void clearApps() {
        IApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_APPS, "").apply();
    }

    /**
     * The TypeToken lets Gson keep the generic element type. Null or empty input yields null
     * rather than an empty list, and malformed JSON throws; getApps relies on both outcomes to
     * choose its fallback.
     */
    private static List<ItemH5AppResponse> parseApps(String apps) {
        return new Gson().fromJson(apps, new TypeToken<List<ItemH5AppResponse>>() {
        }.getType());
    }

    /**
     * 读取存储的应用列表缓存
     * @return apps
     */
    public static List<ItemH5AppResponse> getApps() {
        // Two cases lead to the same built-in catalogue: a stored value that parses to null (never
        // saved, or cleared), and any exception while reading or parsing, such as malformed JSON.
        try {
            // A missing key defaults to the empty string, which parses to null below.
            String apps = IApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getString(KEY_APPS, "");
            List<ItemH5AppResponse> appLists = parseApps(apps);
            // A stored "[]" parses to an empty list and is returned as it is. An empty catalogue
            // saved from the server therefore stays empty and does not bring in the default.
            if (appLists != null) {
                return appLists;
            } else {
                // Default catalogue: one category with lineSize 5 and maxLineNum 20, holding two
                // H5 apps with appID 15 and 16 and appOrderNum 3 and 4.
                return parseApps("[\n" +
                        "        {\n" +
                        "            \"appInfoDTOS\":[\n" +
                        "                {\n" +
                        "                    \"appEN\":\"ATTENDANCE_RECORD\",\n" +
                        "                    \"appVersion\":\"3.3\",\n" +
                        "                    \"indexName\":null,\n" +
                        "                    \"appCN\":\"我的考勤\",\n" +
                        "                    \"powerFlag\":true,\n" +
                        "                    \"appDownLoad\":\"http://files.example/app_package/package/FillInTime_0.zip\",\n" +
                        "                    \"partnerPermission\":true,\n" +
                        "                    \"appIcon\":\"http://static.example:8883/doc/20200702/68e2a095-c78d-400e-a2e7-7006ef12e12e1593649406512.png\",\n" +
                        "                    \"appLink\":\"app_package/FillInTime/index.html\",\n" +
                        "                    \"sortType\":\"Hr\",\n" +
                        "                    \"appType\":\"H5\",\n" +
                        "                    \"appDisPlay\":false,\n" +
                        "                    \"appID\":15,\n" +
                        "                    \"appOrderNum\":3\n" +
                        "                },\n" +
                        "                {\n" +
                        "                    \"appEN\":\"PUNCH_IN_OUT\",\n" +
                        "                    \"appVersion\":\"3.24\",\n" +
                        "                    \"indexName\":null,\n" +
                        "                    \"appCN\":\"打卡\",\n" +
                        "                    \"powerFlag\":true,\n" +
                        "                    \"appDownLoad\":\"http://files.example/app_package/package/punch_0.zip\",\n" +
                        "                    \"partnerPermission\":false,\n" +
                        "                    \"appIcon\":\"http://static.example:8883/doc/20200702/fdc47f32-85f9-43fb-8084-2405275afe531593648882829.png\",\n" +
                        "                    \"appLink\":\"app_package/punch/index.html\",\n" +
                        "                    \"sortType\":\"Hr\",\n" +
                        "                    \"appType\":\"H5\",\n" +
                        "                    \"appDisPlay\":false,\n" +
                        "                    \"appID\":16,\n" +
                        "                    \"appOrderNum\":4\n" +
                        "                }\n" +
                        "            ],\n" +
                        "            \"sortType\":\"Hr\",\n" +
                        "            \"sortID\":\"2\",\n" +
                        "            \"sortCN\":\"移动HR\",\n" +
                        "            \"lineSize\":5,\n" +
                        "            \"maxLineNum\":20,\n" +
                        "            \"status\":0\n" +
                        "        }\n" +
                        "    ]");
            }
        } catch (Exception e) {
            g_2.g(e);
            // The same catalogue as above, returned when reading or parsing throws, so callers
            // still receive a list.
            return parseApps("[\n" +
                    "        {\n" +
                    "            \"appInfoDTOS\":[\n" +
                    "                {\n" +
                    "                    \"appEN\":\"ATTENDANCE_RECORD\",\n" +
                    "                    \"appVersion\":\"3.3\",\n" +
                    "                    \"indexName\":null,\n" +
                    "                    \"appCN\":\"我的考勤\",\n" +
                    "                    \"powerFlag\":true,\n" +
                    "                    \"appDownLoad\":\"http://files.example/app_package/package/FillInTime_0.zip\",\n" +
                    "                    \"partnerPermission\":true,\n" +
                    "                    \"appIcon\":\"http://static.example:8883/doc/20200702/68e2a095-c78d-400e-a2e7-7006ef12e12e1593649406512.png\",\n" +
                    "                    \"appLink\":\"app_package/FillInTime/index.html\",\n" +
                    "                    \"sortType\":\"Hr\",\n" +
                    "                    \"appType\":\"H5\",\n" +
                    "                    \"appDisPlay\":false,\n" +
                    "                    \"appID\":15,\n" +
                    "                    \"appOrderNum\":3\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"appEN\":\"PUNCH_IN_OUT\",\n" +
                    "                    \"appVersion\":\"3.24\",\n" +
                    "                    \"indexName\":null,\n" +
                    "                    \"appCN\":\"打卡\",\n" +
                    "                    \"powerFlag\":true,\n" +
                    "                    \"appDownLoad\":\"http://files.example/app_package/package/punch_0.zip\",\n" +
                    "                    \"partnerPermission\":false,\n" +
                    "                    \"appIcon\":\"http://static.example:8883/doc/20200702/fdc47f32-85f9-43fb-8084-2405275afe531593648882829.png\",\n" +
                    "                    \"appLink\":\"app_package/punch/index.html\",\n" +
                    "                    \"sortType\":\"Hr\",\n" +
                    "                    \"appType\":\"H5\",\n" +
                    "                    \"appDisPlay\":false,\n" +
                    "                    \"appID\":16,\n" +
                    "                    \"appOrderNum\":4\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"sortType\":\"Hr\",\n" +
                    "            \"sortID\":\"2\",\n" +
                    "            \"sortCN\":\"移动HR\",\n" +
                    "            \"lineSize\":5,\n" +
                    "            \"maxLineNum\":20,\n" +
                    "            \"status\":0\n" +
                    "        }\n" +
                    "    ]");
        }
    }

    /**
     * Returns 5 until setSpanCount has stored a value.
     */
    public static int getSpanCount() {
        return IApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_SPAN_COUNT, 5);
    }

    /**
     * 同步存储应用列表
     * @param appsResponse apps
     */
    static void saveApps(List<ItemH5AppResponse> appsResponse) {
        // Serialization and the write both run under the class lock, so concurrent saves from
        // background threads each write one whole JSON string. Readers do not take this lock.
        synchronized (CacheManager.class) {
            // A null list serializes to the JSON text null, which getApps parses back to null and
            // so replaces with the default catalogue.
            String apps = new Gson().toJson(appsResponse);
            IApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putString(KEY_APPS, apps).apply();
        }
    }

    /**
     * There is no range check: any int, including zero or a negative value, is stored and later
     * returned by getSpanCount.
     */
    public static void setSpanCount(int spanCount) {
        IApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(KEY_SPAN_COUNT, spanCount).apply();
    }
}

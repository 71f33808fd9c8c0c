/*
 * Talks to the server about the web-app catalogue, the user's arrival time and the app ordering,
 * identifying the user each time by IApplication.userName. fetchApps hands the fresh list to the
 * caller first and then caches it through CacheManager on a background thread; on failure it falls
 * back to CacheManager.getApps. fetchBangTime turns the returned arrival timestamp into elapsed
 * milliseconds. uploadAppOrder flattens the two app lists of an AppListModel into comma-separated
 * ID strings before posting them.
 */
package com.brilarix.app.addressbook.web_apps.manager;

import com.alibaba.fastjson.JSONObject;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.http.GsonHttp;
import com.brilarix.app.addressbook.http.HttpType;
import com.brilarix.app.addressbook.http.RequestParams2;
import com.brilarix.app.addressbook.web_apps.data.BangTimeResponse;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.brilarix.app.addressbook.web_apps.fragment.AppListModel;
import com.jalnotix.base.utils.BackgroundExecutor;

import f.d.a.g_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DataManager {

    public static void fetchApps(final AppsResultListener listener) {
        JSONObject json = new JSONObject();
        json.put("empCode", IApplication.userName);
        GsonHttp.request(HttpType.H5_APPS_ALL, json, new RequestParams2(), new GsonHttp.CallBack<List<ItemH5AppResponse>>() {
            @Override
            public void onSuccess(HttpType type, final List<ItemH5AppResponse> response, String msg) {
                // The caller is notified before caching starts, so the UI does not wait on Gson
                // serialization or the preferences write.
                listener.onResult(response, "");
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Caching failures are caught on the background thread and never reach the
                        // listener, which already has its result.
                        try {
                            CacheManager.saveApps(response);
                        } catch (Exception e) {
                            g_2.g(e);
                        }
                    }
                });
            }

            @Override
            public void onFailure(HttpType type, Exception e, String msg) {
                // Falls back to the cached or built-in catalogue. The error text is empty whenever
                // that yields at least one category. Otherwise it is the exception message, or a
                // generic text when the message is null.
                List<ItemH5AppResponse> apps = CacheManager.getApps();
                //使用了缓存，不需要告诉用户错误
                String errorMsg = (apps == null || apps.isEmpty()) ? (null == e.getMessage() ? "出错了" : e.getMessage()) : "";
                listener.onResult(apps, errorMsg);
                g_2.g(e);
            }
        });
    }

    public static void fetchBangTime(final BangTimeListener listener) {
        JSONObject json = new JSONObject();
        json.put("userId", IApplication.userName);
        GsonHttp.request(HttpType.GET_BANG_TIME, json, new GsonHttp.CallBack<BangTimeResponse>() {
            @Override
            public void onSuccess(HttpType type, BangTimeResponse response, String msg) {
                // Elapsed time since comeCompanyTime; an unparsable time gives roughly zero rather
                // than an error.
                long mills = getWorkDurationMillis(response.getComeCompanyTime());
                listener.onSuccess(mills);
            }

            @Override
            public void onFailure(HttpType type, Exception e, String msg) {
                // A fixed text replaces a null exception message, so onErr never receives null.
                listener.onErr(e.getMessage() == null ? "没有获取到邦time" : e.getMessage());
            }
        });
    }

    /**
     * 获取工作时长毫秒数
     * @param time yyyy-MM-dd HH:mm:ss.SSS
     * @return 工作时长毫秒数
     */
    public static long getWorkDurationMillis(String time) {
        // Parses the time with the default locale and subtracts it from the current clock: a time
        // eight hours before now returns 28,800,000. On a ParseException the date becomes now, so
        // the result is about 0. A time later than now gives a negative value.
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            date = new Date();
            g_2.g(e);
        }
        date = (date == null) ? new Date() : date;
        long now = System.currentTimeMillis();
        long comeTime = date.getTime();
        return now - comeTime;
    }

    /**
     * Only failures are passed on, and only when listener is non-null; a null listener leaves just
     * the g_2.g call. A successful response is not reported to anyone.
     */
    private static void postSortRequest(JSONObject json, final SortListener listener) {
        GsonHttp.request(HttpType.H5_APPS_SORT, json, new RequestParams2(), new GsonHttp.CallBack<Object>() {
            @Override
            public void onSuccess(HttpType type, Object response, String msg) {
            }

            @Override
            public void onFailure(HttpType type, Exception e, String msg) {
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
                g_2.g(e);
            }
        });
    }

    /**
     * The body carries empCode plus the two comma-separated ID strings under quickSort and
     * lastUseSort.
     */
    private static void buildSortRequest(String quickSort, String lastUseSort, SortListener listener) {
        JSONObject json = new JSONObject();
        json.put("empCode", IApplication.userName);
        json.put("quickSort", quickSort);
        json.put("lastUseSort", lastUseSort);
        postSortRequest(json, listener);
    }

    /**
     * appInfo[] >> StringOfAppIdsWithComma
     * 上传排序
     */
    public static void uploadAppOrder(AppListModel model, SortListener listener) {
        // builder1 collects the IDs from getAppInfos and builder2 those from getLastUseAppInfos,
        // each ID followed by a comma. A null model sends two empty strings.
        StringBuilder builder1 = new StringBuilder();
        StringBuilder builder2 = new StringBuilder();
        if (model != null) {
            for (ItemH5AppResponse.AppInfo app : model.getAppInfos()) {
                builder1.append(app.getAppID()).append(",");
            }
            if (model.getLastUseAppInfos() != null) {
                for (ItemH5AppResponse.AppInfo app : model.getLastUseAppInfos()) {
                    builder2.append(app.getAppID()).append(",");
                }
            }
        }
        String str1 = builder1.toString();
        String str2 = builder2.toString();
        //去除最后一个逗号
        String s1 = str1.lastIndexOf(",") != -1 ? str1.substring(0, str1.length() -1) : str1;
        String s2 = str2.lastIndexOf(",") != -1 ? str2.substring(0, str2.length() -1) : str2;
        buildSortRequest(s1, s2, listener);
    }
}

/*
 * Builds and sends OkHttp requests for the app through one lazily created client taken from
 * HttpConfig. Most builders first put userId and token from IApplication into the caller's map.
 * They then join the pairs into a query string or form body and attach user and app headers
 * through addCommonHeaders. The build methods return an unstarted Call that the caller must
 * execute or enqueue. The enqueue methods send at once, dismiss LoadingDialog when the call ends,
 * and post the response text on the default EventBus inside a TranObject or MessageEvent; the
 * monitor-log senders fire a request and discard the answer.
 */
package com.brilarix.app.addressbook.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.brilarix.app.addressbook.activity.WaitHandlePdfViewActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.bean.MessageEvent;
import com.brilarix.app.addressbook.message.MessageEnum;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.view.LoadingDialog;
import com.jalnotix.base.http.HttpConfig;
import com.jalnotix.base.user.UserInfo;
import com.jalnotix.base.user.UserManager;
import com.jalnotix.base.utils.AppInfoUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 *okhttp工具类
 */

public class OkHttpUtils {
    /**
     * Set on first use from HttpConfig by getOkHttpClient or getSharedClient. Every request built
     * in this class goes through this one client, so its timeouts, interceptors and connection
     * pool are shared.
     */
    private static volatile OkHttpClient client;

    /*****************OkHttp的使用*********************/
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    /**
     * Used for the hand-joined form bodies; postFormEnqueue uses FormBody instead, which supplies
     * its own form content type.
     */
    public static final MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
    public static final MediaType markdownMediaType = MediaType.parse("text/x-markdown; charset=utf-8");


    /*******************拦截器********************/
    Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Applied only while the device is offline. A max-age of 10 ms makes any cached answer
            // count as stale almost at once, while a max-stale of 365 days still lets that stale
            // answer be served.
            CacheControl.Builder cacheBuilder = new CacheControl.Builder();
            cacheBuilder.maxAge(10, TimeUnit.MILLISECONDS);//缓存有效期
            cacheBuilder.maxStale(365, TimeUnit.DAYS);//过期缓存的最长可用时间
            CacheControl cacheControl = cacheBuilder.build();
            Request request = chain.request();
            // Offline, the request is rebuilt with that cache policy so OkHttp may answer from its
            // cache instead of the network.
            if (!MobileUtil.isNetworkAvailable(IApplication.getContext())) {
                request = request.newBuilder().cacheControl(cacheControl).build();
            }
            // Network availability is checked again after proceed, so a connection lost during the
            // call moves the response into the offline branch.
            Response originalResponse = chain.proceed(request);
            if (MobileUtil.isNetworkAvailable(IApplication.getContext())) {
                return originalResponse.newBuilder()
                        .build();
            } else {
                // Offline responses get a Cache-Control header whose max-stale is 28*24*60*60 =
                // 2,419,200 seconds, which is 28 days, so later offline reads can reuse this
                // entry.
                return originalResponse.newBuilder()
                        .removeHeader("Prama")
                        .header("Cache-Control", "poublic, only-if-cached, max-stale=" + 28 *24*60 *60)
                        .build();
            }
        }
    };

    /**
     * Adds the logged-in user's id, cookie and session, the app token and the version name to a
     * request. UserManager and AppInfoUtils are read on every call, so a request built after a
     * login or logout carries the new values. addHeader appends rather than replaces, so calling
     * this twice on one builder would send each header twice.
     */
    private static void addCommonHeaders(Request.Builder builder) {
        UserInfo userInfo = UserManager.INSTANCE.getUser();
        builder.addHeader("userId", userInfo.getUserId());
        builder.addHeader("token", AppInfoUtils.getToken());
        builder.addHeader("casCookie", userInfo.getCasCookie());
        builder.addHeader("sessionId", userInfo.getSessionId());
        builder.addHeader("appVersionName", AppInfoUtils.getVersionName());
    }

    /**
     * Creates the client on first use. The field is shared with getSharedClient, so whichever
     * method runs first decides the instance that both return.
     */
    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = HttpConfig.INSTANCE.getOkHttpClient();
        }
        return client;
    }

    /**
     * Same lookup over the same field as getOkHttpClient; the two return the same client.
     */
    public static OkHttpClient getSharedClient() {
        if (client == null) {
            client = HttpConfig.INSTANCE.getOkHttpClient();
        }
        return client;
    }

    //上报监控日志
    public static void sendMonitorLog(String monitorType) {
        // userId and token go into the query string from IApplication and also into the headers
        // from UserManager and AppInfoUtils, so both sources are sent. monitorType is appended as
        // given, with no escaping.
        String url = NetConstants.MONITOR_LOG_URL + "?userId=" + IApplication.userName + "&token=" + IApplication.deviceToken + "&osType=android&monitorType=" + monitorType;
        Request.Builder builder = new Request.Builder();
        addCommonHeaders(builder);
        Request request = builder.url(url).build();
        Call call = getOkHttpClient().newCall(request);
        // Fire and forget: a failure is dropped, and nothing is reported back to the caller.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the unread response returns its connection to the client's pool.
                response.close();
            }
        });
    }

    /**
     * 上报监控日志，已忽略的监控类型不上报
     *
     * @param monitorType 监控类型
     * @param isTest      为 true 时使用 NetConstants.MONITOR_TEST_URL
     */
    public static void sendMonitorLogWithBase(String monitorType, boolean isTest) {
        // The ignore list comes from StrHolder and is checked before any URL or header is built.
        if (StrHolder.getIgnoredMonitorTypes().contains(monitorType)) {
            return;
        }
        String baseUrl = !isTest ? NetConstants.MONITOR_URL : NetConstants.MONITOR_TEST_URL;
        String url = baseUrl + "?userId=" + IApplication.userName + "&token=" + IApplication.deviceToken + "&osType=android&monitorType=" + monitorType;
        Request.Builder builder = new Request.Builder();
        addCommonHeaders(builder);
        Request request = builder.url(url).build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The outcome is only logged under the tag call; the caller gets no result.
                Log.i("call", "failure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.i("call", "success");
                response.close();
            }
        });
    }


    /*********************okhttp get 请求*******************/
    public static Call buildGetCall(String path, Map<String, String> params) {
        // The caller's map is changed: userId and token are put into it and overwrite any entries
        // with those keys. The map must therefore be mutable and non-null, and it is never empty
        // by the time it is joined.
        params.put("userId", IApplication.userName);
        params.put("token", IApplication.deviceToken);
        String url = path + "?";
        //拼接请求参数格式
        Iterator iterator = params.entrySet().iterator();
        // Pairs are joined as key=value with & between them and no trailing &. Values go in as
        // given, so the caller must escape them. The parameter order follows the map's iteration
        // order, so with a HashMap the order is not fixed.
        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            String paramKey = (String) entry.getKey();
            String paramValue = (String) entry.getValue();
            url += paramKey + "=" + paramValue;
            if (iterator.hasNext()) {
                url += "&";
            }
        }
        Request.Builder builder = new Request.Builder();
        addCommonHeaders(builder);
        Request request = builder.url(url).build();
        return getOkHttpClient().newCall(request);
    }

    //okhttp的get请求
    public static Call buildCallWithHeaders(@NonNull String url, Map<String, String> headersMap) {
        Request.Builder builder = new Request.Builder();
        // Only the caller's headers are sent, with no addCommonHeaders and no userId or token.
        // Entries whose key or value is null are skipped.
        for (Entry<String, String> entry : headersMap.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.addHeader(entry.getKey(),entry.getValue());
            }
        }
        Request request = builder.url(url).build();
        return getOkHttpClient().newCall(request);
    }

    /***************************okhttp请求******************************/

    public static Call buildPostFormCall(String path, Map<String, String> params) {
        params.put("userId", IApplication.userName);
        params.put("token", IApplication.deviceToken);
        String content = "";
        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            String paramkey = (String) entry.getKey();
            String paramValue = (String) entry.getValue();
            // Each value, including the added userId and token, passes through Utils.encodeParam
            // before joining; keys are left as they are.
            paramValue = Utils.encodeParam(paramValue);
            content += paramkey + "=" + paramValue;
            if (iterator.hasNext()) {
                content += "&";
            }
        }
        // The joined string becomes a body with the form media type. The returned Call is
        // unstarted, so the caller must execute or enqueue it.
        RequestBody body = RequestBody.create(formMediaType, content);
        Request.Builder builder = new Request.Builder();
        addCommonHeaders(builder);
        Request request = builder.url(path).post(body).build();
        return getOkHttpClient().newCall(request);
    }

    //okhttp的post请求json数据
    public static Call buildPostJsonCall(String url, @NonNull String content) {
        // No common headers and no userId or token are added; the JSON text is sent exactly as
        // given.
        RequestBody body = RequestBody.create(jsonMediaType, content);
        Request request = new Request.Builder().url(url).post(body).build();
        return getOkHttpClient().newCall(request);
    }

    //post请求
    public static void postFormEnqueue(String path, Map<String, String> params, final MessageEnum messageEnum, String tag) {
        params.put("userId", IApplication.userName);
        params.put("token", IApplication.deviceToken);
        // FormBody.Builder encodes names and values itself, so no hand escaping is needed here,
        // unlike postFormTaggedEnqueue.
        FormBody.Builder builder = new FormBody.Builder();
        Set<Entry<String, String>> set = params.entrySet();
        for (Entry<String, String> entry : set) {
            builder.add(entry.getKey(), entry.getValue());
        }
        FormBody body = builder.build();
        Request.Builder builders = new Request.Builder();
        addCommonHeaders(builders);
        // The tag is stored on the request so that calls can later be found through the client's
        // dispatcher, for example to cancel them.
        Request request = builders.url(path).tag(tag).post(body).build();
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the dialog is closed, but no event is posted, so subscribers waiting
                // on messageEnum receive nothing.
                LoadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingDialog.dismiss();
                // Runs on an OkHttp worker thread and is called for any HTTP status, so error
                // bodies are posted too. string() reads the whole body into memory and closes it.
                String str = response.body().string();
                TranObject object = new TranObject(messageEnum);
                object.setObject(str);
                // Subscribers receive the raw response text in a TranObject marked with
                // messageEnum and must parse it themselves.
                EventBus.getDefault().post(object);
            }
        });
    }

    //post请求
    public static void postFormTaggedEnqueue(String path, Map<String, String> params, final MessageEnum messageEnum, String tag) {
        params.put("userId", IApplication.userName);
        params.put("token", IApplication.deviceToken);
        String content = "";
        // Values are joined as given, with no encodeParam step, so the caller must escape any & or
        // = inside keys or values.
        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            String paramkey = (String) entry.getKey();
            String paramValue = (String) entry.getValue();
            content += paramkey + "=" + paramValue;
            if (iterator.hasNext()) {
                content += "&";
            }
        }
        RequestBody body = RequestBody.create(formMediaType, content);
        Request.Builder builders = new Request.Builder();
        addCommonHeaders(builders);
        Request request = builders.url(path).tag(tag).post(body).build();
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingDialog.dismiss();
                String str = response.body().string();
                TranObject object = new TranObject(messageEnum);
                object.setObject(str);
                EventBus.getDefault().post(object);
            }
        });
    }

    /**********************************okhttp异步请求方式***************************************/
    public static void getEnqueueMessage(String path, Map<String, String> params, final MessageEnum messageEnum, final String netTag) {
        params.put("userId", IApplication.userName);
        params.put("token", IApplication.deviceToken);
        String url = path + "?";
        //拼接请求参数格式
        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            String paramKey = (String) entry.getKey();
            String paramValue = (String) entry.getValue();
            url += paramKey + "=" + paramValue;
            if (iterator.hasNext()) {
                url += "&";
            }
        }
        Request.Builder builder = new Request.Builder();
        addCommonHeaders(builder);
        final Request request = builder.url(url).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LoadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingDialog.dismiss();
                String str = response.body().string();
                // The full response text is logged under netTag before it is posted.
                Log.i(netTag, str);
                TranObject object = new TranObject(messageEnum);
                object.setObject(str);
                EventBus.getDefault().post(object);
            }
        });
    }

    //okhttp 异步请求
    public static void getEnqueueEvent(String path, Map<String, String> params, final int eventCode, final String netTag) {
        params.put("userId", IApplication.userName);
        params.put("token", IApplication.deviceToken);
        String url = path + "?";
        //拼接请求参数格式
        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            String paramKey = (String) entry.getKey();
            String paramValue = (String) entry.getValue();
            url += paramKey + "=" + paramValue;
            if (iterator.hasNext()) {
                url += "&";
            }
        }
        Request.Builder builder = new Request.Builder();
        addCommonHeaders(builder);
        final Request request = builder.url(url).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LoadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingDialog.dismiss();
                String str = response.body().string();
                Log.i(netTag, str);
                // Unlike getEnqueueMessage, the result is wrapped in a MessageEvent carrying the
                // int code, so subscribers must listen for MessageEvent rather than TranObject.
                MessageEvent event = new MessageEvent(eventCode);
                event.setObject(str);
                EventBus.getDefault().post(event);
            }
        });
    }

    //okhttp 的get 请求
    public static Call buildGetWithParams(String url, Map<String, String> params) {
        params.put("userId", IApplication.userName);
        params.put("token", IApplication.deviceToken);
        //拼接请求参数格式
        String urls = url + "?";
        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            String paramKey = (String) entry.getKey();
            String paramValue = (String) entry.getValue();
            urls += paramKey + "=" + paramValue;
            if (iterator.hasNext()) {
                urls += "&";
            }
        }
        Request.Builder builder = new Request.Builder();
        addCommonHeaders(builder);
        Request request = builder.url(urls).build();
        return getOkHttpClient().newCall(request);
    }

    //okhttp 的get 请求
    public static Call buildQueryCall(int queryType) {
        // A fresh map is used here, so no caller map is changed.
        Map<String, String> queryParams = new HashMap<String, String>();
        String finUrl = NetConstants.QUERY_URL + "?";
        // queryType -1 switches to QUERY_UUID_URL with a random UUID pair placed first, giving
        // QUERY_UUID_URL?UUID=<random>& followed by the three pairs. Any other value uses
        // QUERY_URL; for example, 3 gives QUERY_URL? plus id=3, userId and token in HashMap order.
        // In both cases id carries queryType, so -1 is also sent as id=-1.
        if (queryType == -1) {
            finUrl = NetConstants.QUERY_UUID_URL + "?" + "UUID=" + UUID.randomUUID().toString();
            finUrl += "&";
        }
        queryParams.put("userId", IApplication.userName);
        queryParams.put("token", IApplication.deviceToken);
        queryParams.put("id", String.valueOf(queryType));
        Iterator iterator = queryParams.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            String paramKey = (String) entry.getKey();
            String paramValue = (String) entry.getValue();
            finUrl += paramKey + "=" + paramValue;

            if (iterator.hasNext()) {
                finUrl += "&";
            }
        }
        Request.Builder builder = new Request.Builder();
        addCommonHeaders(builder);
        Request request = builder.url(finUrl).build();
        return getOkHttpClient().newCall(request);
    }


    //okhttp的get 请求
    public static Call buildGetWithParamsAlt(String url, Map<String, String> params) {
        params.put("userId", IApplication.userName);
        params.put("token", IApplication.deviceToken);
        final String urls = url + "?";
        String finUrl = urls;
        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            String paramKey = (String) entry.getKey();
            String paramValue = (String) entry.getValue();
            finUrl += paramKey + "=" + paramValue;

            if (iterator.hasNext()) {
                finUrl += "&";
            }
        }

        Request.Builder builder = new Request.Builder();
        addCommonHeaders(builder);
        Request request = builder.url(finUrl).build();
        return getOkHttpClient().newCall(request);
    }

    //okhttp 的get 请求
    public static Call buildGetCallNoParams(String url, Map<String, String> params) {
        // The params map is ignored and left unchanged. The URL is requested as given, with no
        // common headers.
        Request request = new Request.Builder().url(url).build();
        return getOkHttpClient().newCall(request);
    }


    /**********************okhttp post 表单************************/
    //okhttp的post请求
    public static Call buildPostFormCallAlt(String path, Map<String, String> params) {
        // Builds the same request as buildPostFormCall, including the encodeParam step and the
        // change to the caller's map.
        params.put("userId", IApplication.userName);
        params.put("token", IApplication.deviceToken);
        String content = "";
        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            String paramkey = (String) entry.getKey();
            String paramValue = (String) entry.getValue();
            paramValue = Utils.encodeParam(paramValue);
            content += paramkey + "=" + paramValue;
            if (iterator.hasNext()) {
                content += "&";
            }
        }
        RequestBody body = RequestBody.create(formMediaType, content);
        Request.Builder builder = new Request.Builder();
        addCommonHeaders(builder);
        Request request = builder.url(path).post(body).build();
        return getOkHttpClient().newCall(request);
    }


    /**
     * Opens a local file in a viewer chosen by its extension. A .pdf goes to
     * WaitHandlePdfViewActivity, gif, jpeg and png files get an explicit MIME type, and any other
     * extension gets an intent with no data.
     */
    private static void openFile(File file, Context context) {
        Uri uri = Uri.fromFile(file);
        String fileName = file.getAbsolutePath();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (fileName.endsWith(".pdf")) {
                // A new intent replaces the one built above, so the category and
                // FLAG_ACTIVITY_NEW_TASK added earlier do not apply in the pdf case. The file path
                // travels in the filename extra.
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra("filename", file.getPath());
                intent.setClass(context, WaitHandlePdfViewActivity.class);
                intent.setDataAndType(uri, "application/pdf");
                intent.putExtra("emailDLP", "emailDLP");
            } else if (fileName.endsWith(".gif")) {
                intent.setDataAndType(uri, "image/gif");
            } else if (fileName.endsWith(".jpeg") || fileName.endsWith(".jpg")) {
                // Opening a jpeg or png sets IApplication.showTips; opening a gif does not.
                IApplication.showTips = true;
                intent.setDataAndType(uri, "image/jpeg");
            } else if (fileName.endsWith(".png")) {
                IApplication.showTips = true;
                intent.setDataAndType(uri, "image/png");
            }
          context.startActivity(intent);
        } catch (Exception e) {
            // On any exception, the user sees a toast, AppConfig.fileDir is emptied, and showTips
            // is set.
            Toast.makeText(context, "文件打开异常,请重试", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            FileUtils.clearDirectory(AppConfig.fileDir);
            IApplication.showTips = true;

        }

    }


    //okhttp的post请求json数据
    public static Call postJsonBody(String url, String content){
        // Builds the same request as buildPostJsonCall: a JSON body with no common headers and no
        // userId or token.
        RequestBody body = RequestBody.create(jsonMediaType, content);
        Request request = new Request.Builder().url(url).post(body).build();
        return getOkHttpClient().newCall(request);
    }

}

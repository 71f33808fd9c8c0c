/*
 * Posts a JSON body to the server path that an HttpType names, adding user and token headers plus
 * any extra ones. The unwrapped data field goes to a typed callback on the main thread. The target
 * type is read from the generic interface that the callback's own class declares, so the callback
 * must be a class or anonymous class naming a concrete type argument. An optional Checker sees the
 * whole reply first; after that, a non-zero errorCode becomes a failure carrying errorMessage.
 * Network errors, parse errors, checker exceptions and error codes all end in onFailure.
 */
package com.brilarix.app.addressbook.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.util.OkHttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * JSON 请求: 参数以 JSON 提交到 HttpType 的地址, 回复 {errorCode, errorMessage, data} 中的 data
 * 按回调的泛型类型解析, 回调在主线程
 */
public class GsonHttp {
    /**
     * Content-Type for every request body.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Both outcomes are posted through this Handler because OkHttp runs enqueue callbacks on its
     * own threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface CallBack<T> {
        /**
         * msg is the request path, not a server message, for success and failure alike.
         */
        void onSuccess(HttpType type, T response, String msg);

        void onFailure(HttpType type, Exception e, String msg);
    }

    /** 检查整个回复, 不合格时抛出带提示的异常 */
    public interface Checker {
        /**
         * data is the raw body text; throwing here skips the errorCode check and sends the thrown
         * exception to onFailure.
         */
        void check(HttpType type, JsonObject response, String data) throws Exception;
    }

    public static <T> void request(HttpType type, JSONObject params, CallBack<T> callBack) {
        request(type, params, new RequestParams2(), null, callBack);
    }

    public static <T> void request(HttpType type, JSONObject params, RequestParams2 headers, CallBack<T> callBack) {
        request(type, params, headers, null, callBack);
    }

    public static <T> void request(HttpType type, JSONObject params, Checker checker, CallBack<T> callBack) {
        request(type, params, new RequestParams2(), checker, callBack);
    }

    /**
     * Every public overload ends here; they differ only in defaulting to empty extra headers and a
     * null checker.
     */
    private static <T> void request(final HttpType type, JSONObject params, RequestParams2 headers,
                                    final Checker checker, final CallBack<T> callBack) {
        Request.Builder builder = new Request.Builder().url(type.getUrl())
                .post(RequestBody.create(JSON_TYPE, params.toJSONString()));
        // userId and token are read from application-wide fields at call time, and caller headers
        // follow these two.
        builder.addHeader("userId", IApplication.userName);
        builder.addHeader("token", IApplication.deviceToken);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        OkHttpUtils.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callBack.onFailure(type, e, type.getPath()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                T result;
                try {
                    // A body that isn't a JSON object, such as an array or an HTML page, throws
                    // here and becomes onFailure.
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    if (checker != null) {
                        checker.check(type, json, body);
                    }
                    JsonElement errorCode = json.get("errorCode");
                    // A missing or null errorCode counts as success;
                    // {"errorCode":3,"errorMessage":"x"} fails with message x, a missing message
                    // gives an empty one, and a non-numeric code throws and fails too.
                    if (errorCode != null && !errorCode.isJsonNull() && errorCode.getAsInt() != 0) {
                        JsonElement message = json.get("errorMessage");
                        throw new Exception(message == null || message.isJsonNull() ? "" : message.getAsString());
                    }
                    JsonElement data = json.get("data");
                    Type dataType = dataType(callBack);
                    // String targets take primitive data directly, so {"data":12} yields "12"; any
                    // other type or non-primitive data goes through Gson, where missing data
                    // yields null.
                    result = dataType == String.class && data != null && data.isJsonPrimitive()
                            ? (T) data.getAsString() : new Gson().fromJson(data, dataType);
                } catch (Exception e) {
                    MAIN.post(() -> callBack.onFailure(type, e, type.getPath()));
                    return;
                }
                final T data = result;
                MAIN.post(() -> callBack.onSuccess(type, data, type.getPath()));
            }
        });
    }

    /** 回调声明的泛型类型 */
    private static Type dataType(CallBack<?> callBack) {
        // Only the callback's own class is checked: new CallBack<List<Foo>>() {...} gives
        // List<Foo>, while a raw type or an interface inherited from a parent class finds nothing
        // and falls back to Object.
        for (Type type : callBack.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == CallBack.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}

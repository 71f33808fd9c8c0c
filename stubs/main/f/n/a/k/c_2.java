// Stands in for EasyHttp's HttpRequest (obfuscated f.n.a.k.c): a = api, w = tag, r = send; the api object's fields are the parameters.
package f.n.a.k;

import android.os.Handler;
import android.os.Looper;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import f.n.a.b;
import f.n.a.j.e_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class c_2<T extends c_2<?>> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String method;
    private IRequestApi api;
    private Object tag;

    public c_2(String method) {
        this.method = method;
    }

    public T a(IRequestApi api) {
        this.api = api;
        return (T) this;
    }

    public T w(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public void r(e_2<?> listener) {
        b config = b.get();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // EasyHttp also reads the api object's fields but honours @HttpIgnore, @HttpRename and
        // @HttpHeader; this stub ignores those annotations, so it sends every non-static,
        // non-transient field under its own name, and headers come only from the interceptor.
        for (Class<?> c = api.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    params.f(field.getName(), field.get(api));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        if (config.interceptor != null) {
            config.interceptor.intercept(api, params, headers);
        }
        String url = config.server.getHost() + api.getApi();
        Request.Builder builder = new Request.Builder().tag(tag == null ? null : tag.toString());
        for (Map.Entry<String, String> header : headers.b().entrySet()) {
            if (header.getValue() != null) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> param : params.getParams().entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            builder.url(urlBuilder.build());
        } else {
            builder.url(url).post(body(params));
        }
        Call call = config.client.newCall(builder.build());
        MAIN.post(() -> ((e_2<Object>) listener).onStart(call));
        send(call, listener, config.retryCount);
    }

    /**
     * EasyHttp can also send a JSON body when the api or server asks for BodyType.JSON, but this
     * stub always builds a form, or a multipart form as soon as any value is a File.
     */
    private RequestBody body(HttpParams params) {
        boolean multipart = false;
        for (Object value : params.getParams().values()) {
            multipart |= value instanceof File;
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.getParams().entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : params.getParams().entrySet()) {
            if (param.getValue() instanceof File) {
                File file = (File) param.getValue();
                parts.addFormDataPart(param.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                parts.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return parts.build();
    }

    private void send(Call call, e_2<?> listener, int retriesLeft) {
        b config = b.get();
        e_2<Object> l = (e_2<Object>) listener;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (retriesLeft > 0 && !c.isCanceled()) {
                    MAIN.postDelayed(() -> send(c.clone(), listener, retriesLeft - 1), config.retryTime);
                    return;
                }
                Exception error = config.handler.requestFail(api, e);
                MAIN.post(() -> {
                    l.onFail(error);
                    l.onEnd(c);
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                Object result;
                try {
                    result = config.handler.requestSucceed(api, response, resultType(listener));
                } catch (Exception e) {
                    Exception error = config.handler.requestFail(api, e);
                    MAIN.post(() -> {
                        l.onFail(error);
                        l.onEnd(c);
                    });
                    return;
                }
                MAIN.post(() -> {
                    l.onSucceed(result);
                    l.onEnd(c);
                });
            }
        });
    }

    /** 监听器声明的结果类型 */
    private static Type resultType(Object listener) {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == e_2.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(arg instanceof java.lang.reflect.TypeVariable)) {
                    return arg;
                }
            }
        }
        return Object.class;
    }
}

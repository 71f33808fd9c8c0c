// Stand-in for the xUtils 2 HTTP client (HttpUtils) the code calls as HttpSender/HttpHelper, handing on to okhttp; answers on the main thread.
package framework.http.client;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpSender {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String charset = "utf-8";
    private String userAgent;
    private int timeout = 15000;

    /**
     * The expiry is ignored and nothing is cached in this stub, unlike xUtils, which keeps GET
     * responses in its cache for this many milliseconds.
     */
    public HttpSender configCacheExpiry(long expiry) {
        return this;
    }

    public HttpSender configCharset(String charset) {
        this.charset = charset;
        return this;
    }

    public HttpSender configTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public HttpSender setCharset(String charset) {
        return configCharset(charset);
    }

    public HttpSender setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<String> callback) {
        callback.onStart();
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            callback.onFailure(new HttpException(0, "bad url " + url), "bad url " + url);
            return;
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        Request.Builder request = new Request.Builder();
        if (params != null) {
            for (String[] pair : params.queryParams) {
                urlBuilder.addQueryParameter(pair[0], pair[1]);
            }
        }
        // Only POST gets a body; okhttp's Request.Builder defaults to GET, so any other method is
        // sent as GET here, unlike xUtils, which sends the method it is given.
        if (method == HttpRequest.HttpMethod.POST) {
            if (params != null && !params.fileParams.isEmpty()) {
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (String[] pair : params.bodyParams) {
                    body.addFormDataPart(pair[0], pair[1] == null ? "" : pair[1]);
                }
                for (Map.Entry<String, File> file : params.fileParams) {
                    body.addFormDataPart(file.getKey(), file.getValue().getName(),
                            RequestBody.create(file.getValue(), MediaType.parse("application/octet-stream")));
                }
                request.post(body.build());
            } else {
                FormBody.Builder body = new FormBody.Builder(Charset.forName(charset));
                if (params != null) {
                    for (String[] pair : params.bodyParams) {
                        body.add(pair[0], pair[1] == null ? "" : pair[1]);
                    }
                }
                request.post(body.build());
            }
        }
        if (userAgent != null) {
            request.header("User-Agent", userAgent);
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        client.newCall(request.url(urlBuilder.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFailure(new HttpException(e), e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                int code = response.code();
                main.post(() -> {
                    if (code >= 300) {
                        callback.onFailure(new HttpException(code, body), body);
                    } else {
                        callback.onSuccess(new ResponseInfo<>(body, code));
                    }
                });
            }
        });
    }
}

/*
 * OkHttp interceptor that moves requests aimed at another known environment's address onto the
 * current one. resolveUrl returns the rewritten address, or an empty string when the request
 * already targets the current base or matches no known base. intercept rebuilds the request only
 * when the result is non-empty.
 */
package com.jalnotix.base.http.interceptor;

import com.jalnotix.base.environment.EnvironmentConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求地址按当前环境改写: 其他环境的服务地址换成当前环境的
 */
public class ErrorInterceptor implements Interceptor {
    public static final HostConfig hostConfig = new HostConfig();
    /** 设置页打开期间为 true */
    public static boolean inSettingPage;

    public static class HostConfig {
        public String getBaseUrl() {
            // Read on every call, so an environment switch applies to the next request.
            return EnvironmentConfig.INSTANCE.getBaseUrl();
        }
    }

    /** 改写后的地址; 不需要改写时为空串 */
    public static String resolveUrl(String url) {
        String base = hostConfig.getBaseUrl();
        if (url == null || url.startsWith(base)) {
            return "";
        }
        for (String other : EnvironmentConfig.INSTANCE.knownBaseUrls()) {
            if (url.startsWith(other)) {
                // Only the prefix is swapped: with test current, the production base plus "/a/b"
                // becomes the test base plus "/a/b".
                return base + url.substring(other.length());
            }
        }
        return "";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String resolved = resolveUrl(request.url().toString());
        if (!resolved.isEmpty()) {
            request = request.newBuilder().url(resolved).build();
        }
        return chain.proceed(request);
    }
}

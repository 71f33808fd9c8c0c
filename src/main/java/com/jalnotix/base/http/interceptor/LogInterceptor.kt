/*
 * Debug-logs the method, URL and status code of each completed call.
 */
package com.jalnotix.base.http.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 记录请求地址与回复状态
 */
class LogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Logging happens after proceed, so calls that throw are not logged.
        val response = chain.proceed(request)
        Log.d("http", "${request.method} ${request.url} -> ${response.code}")
        return response
    }
}

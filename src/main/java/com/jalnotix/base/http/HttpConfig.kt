/*
 * Builds one lazily created OkHttpClient and, in init, passes it through the chain of calls
 * started by b.C, together with a provider chosen by environment, a RequestHandler for global and
 * a lambda that adds user and app identity to each request, then installs RetrofitExtension. The
 * client is created the first time init or any other code reads okHttpClient.
 */
package com.jalnotix.base.http

import com.jalnotix.base.environment.EnvironmentConfig
import com.jalnotix.base.global.global
import com.jalnotix.base.http.interceptor.ErrorInterceptor
import com.jalnotix.base.http.interceptor.LogInterceptor
import com.jalnotix.base.http.interceptor.TokenRefresher
import com.jalnotix.base.http.model.RequestHandler
import com.jalnotix.base.http.provider.DebugHttpProvider
import com.jalnotix.base.http.provider.DefaultHttpProvider
import com.jalnotix.base.user.UserManager
import com.jalnotix.base.utils.AppInfoUtils
import com.ret.ex.RetrofitExtension
import f.n.a.b
import okhttp3.OkHttpClient

object HttpConfig {
    var tokenRefresher: TokenRefresher? = null

    /**
     * OkHttp runs application interceptors in the order they are added, so LogInterceptor sees
     * each request before ErrorInterceptor does.
     */
    val okHttpClient: OkHttpClient by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor(LogInterceptor())
            .addInterceptor(ErrorInterceptor())
            .build()

        client
    }

    fun init() {
        // Test environments get DebugHttpProvider, and every other environment gets
        // DefaultHttpProvider.
        val httpProvider = if (EnvironmentConfig.isTestEnvironment()) {
            DebugHttpProvider()
        } else {
            DefaultHttpProvider()
        }
        b.C(okHttpClient)
            .u(false)
            .w("####")
            .A(httpProvider)
            .q(RequestHandler(global))
            .y(2)
            .z(2000L)
            .t { _, params, headers ->
                // Common headers and parameters for every request
                val userInfo = UserManager.getUser()
                headers.b().put("userId", userInfo.userId)
                headers.b().put("token", AppInfoUtils.getToken())
                headers.b().put("casCookie", userInfo.casCookie)
                headers.b().put("sessionId", userInfo.sessionId)
                headers.b().put("appVersionName", AppInfoUtils.getVersionName())
                // The five headers above are put on every request, but userId and token are passed
                // to params.f only when params.a returns null for that key.
                if (params.a("userId") == null) {
                    params.f("userId", UserManager.getUser().userId)
                }
                if (params.a("token") == null) {
                    params.f("token", AppInfoUtils.getToken())
                }
            }
            .n()

        RetrofitExtension.install(global).setTag("###:").setLimit(4).setMaxLines(10)
            .setToastEnable(false)
    }
}

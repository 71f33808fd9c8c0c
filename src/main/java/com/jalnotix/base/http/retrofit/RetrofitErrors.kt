/*
 * Safe cast to ApiException, so any other throwable gives null.
 */
package com.jalnotix.base.http.retrofit

import com.ret.ex.ApiException

object RetrofitErrors {
    /** 服务端错误码; 不是服务端错误时为 null */
    @JvmStatic
    fun errorCode(e: Throwable): String? = (e as? ApiException)?.code
}

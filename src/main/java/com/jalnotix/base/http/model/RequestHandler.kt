/*
 * Turns an HTTP response into the listener's result object. requestSucceed rejects non-2xx
 * statuses and parses the body with Gson into the declared or inferred type. It throws with the
 * server's message when a parsed HttpDataOld has a non-zero errorCode. requestFail passes errors
 * through unchanged.
 */
package com.jalnotix.base.http.model

import android.app.Application
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestHandler
import okhttp3.Response
import java.lang.reflect.Type

/**
 * 解析回复: 监听器声明了类型时按它解析, 否则解析为 HttpData<接口的 Response 类>; errorCode 非 0 为失败
 */
class RequestHandler(private val application: Application) : IRequestHandler {
    override fun requestSucceed(api: IRequestApi, response: Response, type: Type): Any? {
        if (!response.isSuccessful) {
            throw Exception("服务器响应异常(${response.code})")
        }
        // Reading the body consumes it; Gson returns null for an empty body, so the result is then
        // null.
        val body = response.body?.string() ?: ""
        val resultType = if (type == Any::class.java || type == Object::class.java) {
            // The API class's nested class named Response becomes the data type; without one, data
            // stays untyped.
            val dataType = api.javaClass.declaredClasses.firstOrNull { it.simpleName == "Response" } ?: Any::class.java
            TypeToken.getParameterized(HttpData::class.java, dataType).type
        } else type
        val result: Any? = Gson().fromJson(body, resultType)
        if (result is HttpDataOld<*> && result.errorCode != 0) {
            throw Exception(result.errorMessage ?: "")
        }
        return result
    }

    override fun requestFail(api: IRequestApi, e: Exception): Exception = e
}

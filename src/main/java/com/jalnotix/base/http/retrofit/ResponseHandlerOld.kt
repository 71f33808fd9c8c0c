/*
 * Checks old-style replies before they reach callers and throws ApiException for an HTTP failure,
 * unparsable JSON or a non-zero errorCode.
 */
package com.jalnotix.base.http.retrofit

import com.google.gson.JsonParser
import com.ret.ex.ApiException
import com.ret.ex.ResponseHandler
import okhttp3.Response

/**
 * 老接口应答 {errorCode, errorMessage, data}: errorCode 不为 0 时失败
 */
class ResponseHandlerOld : ResponseHandler {
    override fun handle(response: Response): Response {
        // peekBody reads a copy, so the body stays readable for whoever receives the returned
        // response.
        val error = if (response.isSuccessful) error(response.peekBody(Long.MAX_VALUE).string())
        else ApiException(response.code.toString(), "服务器请求失败")
        if (error != null) {
            // Closed before throwing so the connection is released.
            response.close()
            throw error
        }
        return response
    }

    private fun error(text: String): ApiException? {
        val json = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()
            ?: return ApiException(null, "数据解析失败")
        // A missing or JSON-null errorCode counts as success, and the code is compared as text.
        val code = json.get("errorCode")?.takeUnless { it.isJsonNull }?.asString ?: "0"
        return if (code == "0") null else ApiException(code, json.get("errorMessage")?.takeUnless { it.isJsonNull }?.asString)
    }
}

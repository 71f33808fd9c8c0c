package com.jalnotix.base.http.retrofit

import com.ret.ex.RequestOptions
import foundation.network.base.data.sign.SignatureHelper
import foundation.network.client.api.options.encode

/**
 * 老接口的请求选项: 应答按 [ResponseHandlerOld] 处理
 */
class RequestOldConfig {
    /** 按签名方式 */
    fun config(signature: Int): String =
        RequestOptions(ResponseHandlerOld::class.java.name, SignatureHelper.signature(signature), "", "").encode()

    /** 请求发往 url */
    fun config(url: String): String =
        RequestOptions(ResponseHandlerOld::class.java.name, SignatureHelper.signature(1), "", url).encode()
}

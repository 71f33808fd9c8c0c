// Stand-in for the Retrofit call extension (com.ret.ex): chained callbacks, request options and their interceptor, on served Retrofit/okhttp.
package com.ret.ex

import foundation.network.client.api.options.decode
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 应答处理: 把服务端的失败应答变成 [ApiException]
 */
interface ResponseHandler {
    @Throws(IOException::class)
    fun handle(response: Response): Response
}

/** 服务端返回的错误, code 为错误码 */
class ApiException(val code: String?, message: String?) : IOException(message)

/**
 * 取出请求头中的 [RequestOptions]: 改写地址(保留原有查询参数)、带上签名, 应答交给选项中的处理类
 */
class OptionsInterceptor(private val defaultHandler: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var handler = defaultHandler
        val header = request.header(RequestOptions.HEADER)
        if (header != null) {
            val options = decode(header)
            val builder = request.newBuilder().removeHeader(RequestOptions.HEADER)
            val target = options.url.ifEmpty { options.defaultUrl }
            if (target.isNotEmpty()) {
                val url = target.toHttpUrl().newBuilder()
                for (i in 0 until request.url.querySize) {
                    url.addQueryParameter(request.url.queryParameterName(i), request.url.queryParameterValue(i))
                }
                builder.url(url.build())
            }
            if (options.signature.isNotEmpty()) {
                builder.header("signature", options.signature)
            }
            if (options.handler.isNotEmpty()) {
                handler = options.handler
            }
            request = builder.build()
        }
        val response = chain.proceed(request)
        return (Class.forName(handler).getDeclaredConstructor().newInstance() as ResponseHandler).handle(response)
    }
}

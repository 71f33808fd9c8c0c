// Stand-in for the Retrofit call extension (com.ret.ex): chained callbacks, request options and their interceptor, on served Retrofit/okhttp.
package com.ret.ex

/**
 * 请求选项: 应答处理类、签名、默认地址、实际地址(为空时用默认地址, 都为空时用接口上的地址),
 * 编码后放在请求头 [HEADER] 中, 由 [OptionsInterceptor] 取出
 */
class RequestOptions(
    val handler: String,
    val signature: String,
    val defaultUrl: String,
    val url: String,
) {
    companion object {
        const val HEADER = "Request-Options"
    }
}

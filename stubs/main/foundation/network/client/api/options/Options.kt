// Stand-in for the network foundation library: request signature type and request-options encoding.
package foundation.network.client.api.options

import com.ret.ex.RequestOptions
import java.net.URLDecoder
import java.net.URLEncoder

/** 编码为请求头的值 */
fun RequestOptions.encode(): String = listOf(
    "handler" to handler,
    "signature" to signature,
    "defaultUrl" to defaultUrl,
    "url" to url,
).joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }

fun decode(value: String): RequestOptions {
    val map = value.split("&").associate {
        val i = it.indexOf('=')
        it.substring(0, i) to URLDecoder.decode(it.substring(i + 1), "UTF-8")
    }
    return RequestOptions(map["handler"] ?: "", map["signature"] ?: "", map["defaultUrl"] ?: "", map["url"] ?: "")
}

// Stand-in for the network foundation library: request signature type and request-options encoding.
package foundation.network.base.data.sign

/**
 * 请求签名方式, 随请求头 signature 发送
 */
object SignatureHelper {
    @JvmStatic
    fun signature(type: Int): String = type.toString()
}

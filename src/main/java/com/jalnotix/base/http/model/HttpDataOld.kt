/*
 * Gson target for server replies; a reply with no errorCode keeps the default 0.
 */
package com.jalnotix.base.http.model

/**
 * 服务端回复: {errorCode, errorMessage, data}
 */
open class HttpDataOld<T> {
    var errorCode: Int = 0
    var errorMessage: String? = null
    var data: T? = null
    var result: Any? = null
}

/*
 * Shared error channel. postError builds an HttpErr with an image chosen by code and sets it on
 * the static error LiveData, which list pages observe. clear empties it, and getErr reads it back.
 */
package com.jalnotix.base.http.err

import androidx.lifecycle.MutableLiveData
import com.brilarix.app.addressbook.R
import com.jalnotix.base.global.showToast

/**
 * 请求错误: 提示文字和空页面图片; 列表页观察 [error] 显示空页面
 */
class HttpErr(val code: Int, val message: String?, val image: Int) {
    companion object {
        const val NO_DATA = 1
        const val NO_SEARCH_RESULT = 2
        const val NET_ERROR = 3

        @JvmField
        val error = MutableLiveData<HttpErr?>()

        @JvmStatic
        fun postError(message: String, code: Int) {
            // NO_DATA and NO_SEARCH_RESULT each get their own image; NET_ERROR and every other
            // code get the network image.
            val image = when (code) {
                NO_DATA -> R.drawable.err_no_data
                NO_SEARCH_RESULT -> R.drawable.err_no_search
                else -> R.drawable.err_network
            }
            // Uses setValue, so postError and postMessage must be called on the main thread.
            error.value = HttpErr(code, message, image)
        }

        @JvmStatic
        fun postMessage(message: String?) = postError(message ?: "请求失败", NET_ERROR)

        @JvmStatic
        fun clear() {
            error.value = null
        }

        /** 提示错误信息，空信息不提示 */
        @JvmStatic
        fun showError(message: String?) {
            if (!message.isNullOrBlank()) showToast(message)
        }

        /** 列表为空时抛出带提示的异常，交给请求的失败回调 */
        fun checkEmpty(list: List<*>?, msg: String) {
            // A null list and an empty list both throw.
            if (list.isNullOrEmpty()) throw Exception(msg)
        }

        /** 最近一次发布的、文字为 message 的错误 */
        @JvmStatic
        fun getErr(message: String?): HttpErr? = error.value?.takeIf { it.message == message }
    }
}

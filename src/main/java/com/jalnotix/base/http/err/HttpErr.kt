package com.jalnotix.base.http.err

import com.jalnotix.base.global.showToast

/**
 * 请求结果的错误处理
 */
class HttpErr {
    companion object {
        /**
         * 列表为空时抛出带提示的异常，交给请求的失败回调
         */
        fun checkEmpty(list: List<*>?, msg: String) {
            if (list.isNullOrEmpty()) {
                throw Exception(msg)
            }
        }

        /**
         * 提示错误信息，空信息不提示
         */
        fun showError(msg: String?) {
            if (!msg.isNullOrBlank()) {
                showToast(msg)
            }
        }
    }
}

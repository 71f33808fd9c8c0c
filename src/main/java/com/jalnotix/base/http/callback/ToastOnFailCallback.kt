/*
 * Runs a success lambda and turns any failure, including an exception the lambda throws, into a
 * toast. Its onFail ignores any onFailure handler.
 */
package com.jalnotix.base.http.callback

import com.jalnotix.base.global.toast

class ToastOnFailCallback<E>(
    private val onCallback: (result: E) -> Unit,
    private val defaultErrMsg: String?
) : HttpCallback<E>() {
    override fun onFail(e: Exception?) {
        // For example, a null e with a null defaultErrMsg gives "", so the fixed fallback text is
        // shown.
        val err = if (e == null || e.message.isNullOrBlank()) {
            defaultErrMsg.orEmpty()
        } else {
            e.message.orEmpty()
        }
        if (err.isBlank()) toast("网络请求失败") else toast(err)
    }

    override fun onSucceed(result: E) {
        try {
            onCallback(result)
        } catch (e: Exception) {
            this.onFail(e)
        }
    }
}

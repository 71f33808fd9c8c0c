/*
 * Ties a loading indicator to marker strings in the request tag and forwards failures to one
 * optional handler. onStart and onEnd turn the tag into a string and match LoadingTags values by
 * substring. onFail normalises the exception before it calls the handler.
 */
package com.jalnotix.base.http.callback

import com.hjq.http.exception.CancelException
import com.jalnotix.base.utils.AppPrefs
import app.log.error.ErrorLogger
import f.n.a.j.e_2
import okhttp3.Call

abstract class HttpCallback<T> : e_2<T> {
    /**
     * This stays null until onFailure is called, and while it is null this class's onFail drops
     * the failure.
     */
    private var onFailure: ((Exception) -> Unit)? = null

    fun onFailure(callback: (Exception) -> Unit) {
        onFailure = callback
    }

    override fun onStart(call: Call?) {
        call?.request()?.tag()?.toString()?.let {
            if (it.contains(LoadingTags.LOADING)) {
                // For example, a tag "MainLOADINGNOT_CANCELABLE" gives showLoading(false), while
                // "MainLOADING" gives showLoading(true).
                AppPrefs.showLoading(!it.contains(LoadingTags.NOT_CANCELABLE))
            }
        }
    }

    /**
     * This runs for every call, loading or not. Tags containing NOT_CANCEL, other than as
     * part of NOT_CANCELABLE, skip hideLoading.
     */
    override fun onEnd(call: Call?) {
        call?.request()?.tag()?.toString()?.let {
            // For example, "MainLOADINGNOT_CANCELABLE" becomes "MainLOADING" after the replace, so
            // hideLoading still runs and receives the full original tag.
            if (!it.replace(LoadingTags.NOT_CANCELABLE, "").contains(LoadingTags.NOT_CANCEL)) {
                AppPrefs.hideLoading(it)
            }
        }
    }

    override fun onFail(e: Exception?) {
        onFailure?.let {
            try {
                // Null errors, cancellations and errors with blank messages are replaced by
                // exceptions with fixed text, and a CancelException keeps its type.
                val err = when {
                    e == null -> Exception("获取数据失败")
                    e is CancelException -> CancelException("请求取消")
                    e.message.isNullOrBlank() -> Exception("获取数据失败, 无错误信息")
                    else -> e
                }
                it.invoke(err)
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }
}

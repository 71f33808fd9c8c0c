/*
 * Extensions on c_2 that build loading markers from the current activity's class name plus
 * LoadingTags values and register HttpCallback instances through r. HttpCallback.onStart and onEnd
 * later search for these markers by substring.
 */
package com.jalnotix.base.http.callback

import com.jalnotix.base.global.currentActivity
import f.n.a.k.c_2

/**
 * 携带loading弹框
 */
fun c_2<*>.loading(): c_2<*> {
    // With no current activity the prefix is empty, so the marker is just "LOADING".
    this.w((currentActivity()?.javaClass?.name ?: "") + LoadingTags.LOADING)
    return this
}

/**
 * 携带loading弹框，并带NOT_CANCEL标记
 */
fun c_2<*>.loadingNotCancel(): c_2<*>? =
    this.w((currentActivity()?.javaClass?.name ?: "") + LoadingTags.LOADING + LoadingTags.NOT_CANCEL)

fun c_2<*>.loadingNotCancelNotCancelable(): c_2<*>? =
    this.w((currentActivity()?.javaClass?.name ?: "") + LoadingTags.LOADING + LoadingTags.NOT_CANCEL + LoadingTags.NOT_CANCELABLE)

fun c_2<*>.loadingNotCancelable(): c_2<*>? =
    this.w((currentActivity()?.javaClass?.name ?: "") + LoadingTags.LOADING + LoadingTags.NOT_CANCELABLE)


/**
 * 成功返回调，支持内部捕获异常
 * @receiver c_2<*>
 * @param onCallback Function1<E, Unit>
 * @return HttpCallback<E>
 */
inline fun <reified E> c_2<*>.onSuccess(crossinline onCallback: (result: E) -> Unit): HttpCallback<E> {
    // Exceptions from onCallback go to onFail. onFailure is read only when onFail runs, so a
    // handler attached to the returned object after r still takes effect for a later failure.
    val httpCallback = object : HttpCallback<E>() {
        override fun onSucceed(result: E) {
            try {
                onCallback(result)
            } catch (e: Exception) {
                this.onFail(e)
            }
        }
    }
    this.r(httpCallback)
    return httpCallback
}

/**
 * 默认弹框报错，成功后闭包内的异常同样弹框提示
 */
inline fun <reified E> c_2<*>.onSuccessToastFail(
    defaultErrMsg: String? = null,
    noinline onCallback: (result: E) -> Unit
): c_2<*> {
    // This returns the receiver, so no onFailure handler can be attached, and failures show only
    // as toasts.
    this.r(ToastOnFailCallback(onCallback, defaultErrMsg))
    return this
}

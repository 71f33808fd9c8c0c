package com.jalnotix.base.http.callback

/**
 * Tags are matched by substring; HttpCallback looks for NOT_CANCEL outside NOT_CANCELABLE.
 */
object LoadingTags {
    /**
     * 带Loading框的请求
     */
    internal const val LOADING = "LOADING"

    /**
     * Loading框不可取消
     */
    internal const val NOT_CANCELABLE = "NOT_CANCELABLE"

    /**
     * 请求结束时不调用hideLoading
     */
    internal const val NOT_CANCEL = "NOT_CANCEL"


}

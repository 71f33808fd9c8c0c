/*
 * Process-wide flags for locking, loading state and fingerprint checks, plus a single loading
 * dialog. Showing and dismissing the dialog are both posted to the main looper, so a hideLoading
 * issued after showLoading runs after it.
 */
package com.jalnotix.base.utils

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import com.brilarix.app.addressbook.dialog.LoadingDialogUtil
import com.jalnotix.base.global.currentActivity

/**
 * 登录锁定、加载框标记、指纹验证状态
 */
object AppPrefs {
    private var locked = false
    private val loadingTags = HashSet<String>()
    var fingerprintVerified = false

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    /** 解除某页面的锁定 */
    fun unlock(key: String) {
        locked = false
    }

    /** 关闭某页面的加载标记 */
    fun dismissLoading(key: String) {
        // Prefix match: a key removes every tag that starts with it.
        loadingTags.removeAll { it.startsWith(key) }
    }

    private var loadingDialog: Dialog? = null

    /** 在当前页面显示加载框 */
    fun showLoading(cancelable: Boolean) {
        Handler(Looper.getMainLooper()).post {
            // Only one dialog exists at a time: a call while one is showing is ignored, and with
            // no current activity no dialog is created.
            if (loadingDialog?.isShowing != true) {
                loadingDialog = currentActivity()?.let { LoadingDialogUtil.createDialog(cancelable, it) }
            }
        }
    }

    /** 请求结束时关闭加载框 */
    fun hideLoading(tag: String) {
        Handler(Looper.getMainLooper()).post { reset() }
    }

    /** 网页是否正在加载 */
    var pageLoading = false
        private set

    /** 网页开始加载 */
    fun setPageLoading(loading: Boolean) {
        pageLoading = loading
    }

    /** 网页加载完成: 关闭该页面的加载标记 */
    fun onPageLoaded(key: String) {
        pageLoading = false
        dismissLoading(key)
    }

    /** 关闭加载框 */
    fun reset() {
        loadingDialog?.let { LoadingDialogUtil.dismissDialog(it) }
        // Cleared so that the next showLoading creates a new dialog.
        loadingDialog = null
    }
}

package com.jalnotix.base.utils

import android.app.AlertDialog
import com.jalnotix.base.global.currentActivity

/**
 * 在当前页面弹出提示框
 */
object DialogUtil {
    private var message: String = ""
    private var callback: (() -> Unit)? = null

    fun setMessage(message: String): DialogUtil {
        this.message = message
        return this
    }

    fun setCallback(callback: (() -> Unit)?): DialogUtil {
        this.callback = callback
        return this
    }

    fun show(confirmText: String) {
        val activity = currentActivity() ?: return
        val onConfirm = callback
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(confirmText) { _, _ -> onConfirm?.invoke() }
            .show()
    }

    fun withMessage(message: String): DialogUtil = setMessage(message)

    /** 确认框: 点确定时执行 */
    fun setOnConfirm(onConfirm: () -> Unit) {
        val activity = currentActivity() ?: return
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> onConfirm() }
            .show()
    }
}

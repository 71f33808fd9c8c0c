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
}

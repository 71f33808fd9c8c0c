/*
 * Shows alert dialogs on the current activity, either a one-button message dialog or a two-button
 * confirm dialog. The message and callback live in this singleton, so values set through the
 * chained setters stay in place between calls until they are overwritten. Confirm shows its dialog
 * as soon as it is constructed, and its listeners are attached afterwards by chained calls.
 */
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
        // Captured when show runs, so a later setCallback does not change what this dialog's
        // button does.
        val onConfirm = callback
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(confirmText) { _, _ -> onConfirm?.invoke() }
            .show()
    }

    fun withMessage(message: String): DialogUtil = setMessage(message)

    /** 确认框: 点确定时执行 */
    fun setOnConfirm(onConfirm: () -> Unit) {
        // Uses the message last stored by setMessage or withMessage; the button index passed to
        // the listener is ignored here.
        showConfirm(message).onConfirm { onConfirm() }
    }

    /** 确认框 (取消/确定), 点确定或关闭时回调按钮序号 */
    fun showConfirm(message: String): Confirm = Confirm(message)

    class Confirm(message: String) {
        // Read only when a button is clicked or the dialog closes, so handlers set after the
        // constructor has shown the dialog still take effect.
        private var onConfirm: ((Int) -> Unit)? = null
        // Called with 0 whenever the dialog closes, which also happens after either button is
        // pressed.
        private var onDismiss: ((Int) -> Unit)? = null

        init {
            // With no current activity nothing is shown, but the chained listener setters still
            // work on the returned object.
            currentActivity()?.let {
                AlertDialog.Builder(it)
                    .setMessage(message)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定") { _, which -> onConfirm?.invoke(which) }
                    .setOnDismissListener { onDismiss?.invoke(0) }
                    .show()
            }
        }

        fun onConfirm(block: (Int) -> Unit): Confirm {
            onConfirm = block
            return this
        }

        fun onDismiss(block: (Int) -> Unit): Confirm {
            onDismiss = block
            return this
        }
    }
}

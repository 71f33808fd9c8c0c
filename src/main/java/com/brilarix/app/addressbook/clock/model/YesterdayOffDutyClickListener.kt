package com.brilarix.app.addressbook.clock.model

import android.app.Activity
import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * 打卡model
 * 昨日下班打卡弹窗的点击回调：回传是否选择昨天，并关闭弹窗
 */
internal class YesterdayOffDutyClickListener(
    private val onChecked :(isYesterdayChecked: Boolean) -> Unit,
    private val yesterday: Ref.BooleanRef,
    private val activity: Activity,
    private val dialog: Dialog
) : (View) -> Unit {
    /**
     * Invoked when a view is clicked.
     *
     * @param view The view that was clicked.
     */
    override fun invoke(view: View) {
        // The shared ref is read at click time, and the choice is reported even when the dialog
        // cannot be closed.
        onChecked(yesterday.element)
        // Cancelling a dialog whose activity is finishing or destroyed can throw, so it is skipped
        // then.
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog.cancel()
        }
    }
}

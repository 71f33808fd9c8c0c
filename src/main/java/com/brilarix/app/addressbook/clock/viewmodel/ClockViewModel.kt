/*
 * Sends clock-in and clock-out requests with a position and reports the results as toasts. A
 * clock-out first goes out with an empty day. If the server says yesterday's clock-out is still
 * open, askYesterday shows a radio choice that defaults to yesterday, and confirming sends the
 * same position again with "yesterday" or "today". Without an activity the dialog is skipped and
 * nothing more happens.
 */
package com.brilarix.app.addressbook.clock.viewmodel

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.brilarix.app.addressbook.clock.api.ClockInApi
import com.brilarix.app.addressbook.clock.api.ClockOutApi
import com.brilarix.app.addressbook.clock.api.ClockResponse
import com.brilarix.app.addressbook.clock.model.YesterdayOffDutyClickListener
import com.jalnotix.base.global.httpPost
import com.jalnotix.base.global.toast
import com.jalnotix.base.http.callback.HttpCallback
import com.jalnotix.base.http.model.HttpDataOld
import kotlin.jvm.internal.Ref

/**
 * 打卡: 按当前位置上班/下班打卡; 昨日未打下班卡时先问本次是否为昨日下班
 */
class ClockViewModel(private val activity: Activity?) {

    fun clockIn(latitude: Double, longitude: Double) {
        httpPost().a(ClockInApi(latitude, longitude)).r(callback { toast("上班打卡成功 ${it.time}") })
    }

    fun clockOut(latitude: Double, longitude: Double) = clockOut(latitude, longitude, "")

    private fun clockOut(latitude: Double, longitude: Double, day: String) {
        httpPost().a(ClockOutApi(latitude, longitude, day)).r(callback {
            if (it.yesterdayOpen) askYesterday(latitude, longitude) else toast("下班打卡成功 ${it.time}")
        })
    }

    /**
     * Shared callback: a success with null data is ignored silently, and a failure shows the error
     * message as a toast.
     */
    private fun callback(onResult: (ClockResponse) -> Unit) = object : HttpCallback<HttpDataOld<ClockResponse>>() {
        override fun onSucceed(result: HttpDataOld<ClockResponse>) {
            result.data?.let(onResult)
        }
    }.apply { onFailure { toast(it.message) } }

    private fun askYesterday(latitude: Double, longitude: Double) {
        // Built with a null activity, as automatic clock-in does, this returns with no prompt and
        // no toast.
        val activity = activity ?: return
        // The radio listener writes this ref and the confirm listener reads it at click time. It
        // starts true to match the button checked by default.
        val yesterday = Ref.BooleanRef().apply { element = true }
        val dialog = Dialog(activity)
        val group = RadioGroup(activity)
        // Ids 1 and 2 are set here so the change listener can tell the two choices apart.
        group.addView(RadioButton(activity).apply { id = 1; text = "昨日下班" })
        group.addView(RadioButton(activity).apply { id = 2; text = "今日下班" })
        group.check(1)
        group.setOnCheckedChangeListener { _, checkedId -> yesterday.element = checkedId == 1 }
        // If the resent request again reports yesterdayOpen, a new dialog appears.
        val onConfirm = YesterdayOffDutyClickListener({ clockOut(latitude, longitude, if (it) "yesterday" else "today") }, yesterday, activity, dialog)
        val confirm = Button(activity).apply { text = "确定"; setOnClickListener { onConfirm(it) } }
        dialog.setTitle("昨日未打下班卡，本次是否为昨日下班？")
        dialog.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(group)
            addView(confirm)
        })
        dialog.show()
    }
}

/*
 * Shows caller details over other apps while the phone rings. start registers one instance for
 * call-state changes. When the phone rings, the instance checks the saved notify flag, looks the
 * number up through CallSettingViewModel.findCaller and shows a top overlay with the name and
 * organization; any other state removes it. The settings preview also calls show and hide
 * directly, and each instance keeps at most one overlay view at a time.
 */
package com.brilarix.app.addressbook.call.viewmodel

import android.content.Context
import android.graphics.PixelFormat
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.brilarix.app.addressbook.databinding.CallerInfoBrilarixBinding

/**
 * 来电显示: 来电响铃时在号码库中找到来电人, 在其他应用上层显示姓名与部门, 接听或挂断后关闭
 */
class PhoneStateViewModel(private val context: Context) : PhoneStateListener() {
    private var binding: CallerInfoBrilarixBinding? = null

    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        // Idle and off-hook both close the overlay, so answering or ending a call removes it.
        if (state != TelephonyManager.CALL_STATE_RINGING) {
            hide()
            return
        }
        // The flag is read on every ring, so a change to the switch takes effect without
        // registering the listener again.
        if (!context.getSharedPreferences(CallSettingViewModel.PREFS, Context.MODE_PRIVATE).getBoolean(CallSettingViewModel.NOTIFY, false)) {
            return
        }
        // Unknown numbers show nothing.
        CallSettingViewModel.findCaller(context, phoneNumber)?.let { show(it.name, it.orgName) }
    }

    fun show(name: String?, orgName: String?) {
        // Removing the old view first means repeated calls replace the overlay instead of adding a
        // second one.
        hide()
        val binding = CallerInfoBrilarixBinding.inflate(LayoutInflater.from(context))
        binding.textView.text = name
        binding.subtitleTextView.text = orgName
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP
        windowManager().addView(binding.root, params)
        this.binding = binding
    }

    fun hide() {
        binding?.let { windowManager().removeView(it.root) }
        binding = null
    }

    private fun windowManager() = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    companion object {
        /** 监听来电 */
        @JvmStatic
        fun start(context: Context) {
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephony.listen(PhoneStateViewModel(context), PhoneStateListener.LISTEN_CALL_STATE)
        }
    }
}

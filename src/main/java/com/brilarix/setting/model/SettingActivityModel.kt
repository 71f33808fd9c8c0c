/*
 * Data for the settings screen. refresh fetches the mailbox status, maps it to a MailStatus,
 * writes the text and bound flag into the view model, and then calls load for the clock-in
 * location. observe saves the fingerprint switch to local storage. verifyFingerprint asks for a
 * fingerprint while the switch is on and turns it back off on failure, which observe then saves.
 */
package com.brilarix.setting.model

import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.brilarix.setting.api.LocationMarkApi
import com.brilarix.setting.api.MailStatusApi
import com.brilarix.setting.viewmodel.SettingActivityViewModel
import com.jalnotix.base.extension.StorageExt
import com.jalnotix.base.global.appContext
import com.jalnotix.base.global.httpPost
import com.jalnotix.base.global.toast
import com.jalnotix.base.http.callback.HttpCallback
import com.jalnotix.base.http.model.HttpDataOld

/**
 * 设置页数据: 邮箱绑定状态、全国打卡设置、指纹验证开关
 */
class SettingActivityModel {
    enum class MailStatus(val code: String, val desc: String) {
        NOT_EXIST("0", "未开通"),
        NOT_BIND("1", "未绑定"),
        HAS_BIND("2", "已绑定");

        companion object {
            /**
             * Returns null for a null or unknown code such as "5".
             */
            fun of(code: String?) = values().firstOrNull { it.code == code }
        }
    }

    private var mailStatus: MailStatus? = null

    fun mailStatus(): MailStatus? = mailStatus

    fun isFingerprintAvailable(): Boolean {
        val manager = FingerprintManagerCompat.from(appContext())
        // True only when fingerprint hardware exists and at least one fingerprint is enrolled.
        return manager.isHardwareDetected && manager.hasEnrolledFingerprints()
    }

    /** 指纹开关的状态存入本地 */
    fun observe(viewModel: SettingActivityViewModel) {
        // The observer is never removed here, so each call adds one more writer; a null value is
        // stored as false.
        viewModel.fingerprintSwitch.observeForever { StorageExt.putValue(FINGERPRINT_KEY, it == true) }
    }

    /** 重新取邮箱状态与全国打卡设置 */
    fun refresh(viewModel: SettingActivityViewModel) {
        httpPost().a(MailStatusApi()).r(object : HttpCallback<HttpDataOld<String>>() {
            override fun onSucceed(result: HttpDataOld<String>) {
                // For data "2" the status is HAS_BIND, the text shows the bound label and mailBind
                // becomes true; an unknown code shows the failure text and sets mailBind false.
                mailStatus = MailStatus.of(result.data)
                viewModel.mailBindText.value = mailStatus?.desc ?: "获取失败"
                viewModel.mailBind.value = mailStatus == MailStatus.HAS_BIND
            }
        }.apply { onFailure { viewModel.mailBindText.value = "获取失败" } })
        load(viewModel)
    }

    fun load(viewModel: SettingActivityViewModel) {
        httpPost().a(LocationMarkApi()).r(object : HttpCallback<HttpDataOld<LocationMarkApi.Response>>() {
            override fun onSucceed(result: HttpDataOld<LocationMarkApi.Response>) {
                viewModel.locationMark.value = result.data
            }
        })
    }

    /** 打开指纹验证需先验证一次指纹; 失败时关回开关 */
    fun verifyFingerprint(viewModel: SettingActivityViewModel, onFail: () -> Unit) {
        // Only a switch that is already on starts verification; off or null returns at once.
        if (viewModel.fingerprintSwitch.value != true) {
            return
        }
        toast("请验证指纹")
        val signal = androidx.core.os.CancellationSignal()
        FingerprintManagerCompat.from(appContext()).authenticate(null, 0, signal,
            object : FingerprintManagerCompat.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                    toast("指纹验证已开启")
                }

                override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                    // Cancelling the signal in onAuthenticationFailed can itself deliver an error
                    // callback, and this check keeps that from showing a second toast and calling
                    // onFail again.
                    if (signal.isCanceled) {
                        return
                    }
                    viewModel.fingerprintSwitch.value = false
                    toast("指纹验证失败")
                    onFail()
                }

                override fun onAuthenticationFailed() {
                    // A single mismatched fingerprint ends the attempt.
                    signal.cancel()
                    viewModel.fingerprintSwitch.value = false
                    toast("指纹验证失败")
                    onFail()
                }
            }, null)
    }

    companion object {
        const val FINGERPRINT_KEY = "FINGERPRINT_VERIFICATION"
    }
}

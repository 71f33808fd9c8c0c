/*
 * Holds the settings screen's state in LiveData fields and passes UI events to
 * SettingActivityModel. Construction seeds the gesture, fingerprint and fingerprint-visibility
 * values from user info, storage and a device check. It then passes itself to model.observe and
 * model.refresh. Mail-setting clicks branch on the model's mail status and may open
 * MailSettingActivity for a result.
 */
package com.brilarix.setting.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.get
import androidx.lifecycle.MutableLiveData
import com.brilarix.setting.api.LocationMarkApi
import com.brilarix.setting.model.SettingActivityModel
import com.brilarix.setting.view.MailSettingActivity
import com.jalnotix.base.extension.StorageExt
import com.jalnotix.base.global.appContext
import com.jalnotix.base.global.runSafely
import com.jalnotix.base.global.startForResult
import com.jalnotix.base.global.toast
import com.jalnotix.base.user.UserManager

class SettingActivityViewModel {

    companion object {
        /**
         * This is both the first value of mailBindText and the text that onMailSettingClick
         * compares the label against, so the two uses must stay identical.
         */
        private const val LOADING = "加载中..."
    }

    val model = SettingActivityModel()

    val locationMark: MutableLiveData<LocationMarkApi.Response?> = MutableLiveData(null)
    val mailBind: MutableLiveData<Boolean> = MutableLiveData(false)
    val mailBindText: MutableLiveData<String> = MutableLiveData(LOADING)
    val gesturePasswordSwitch = MutableLiveData(false)
    val fingerprintSwitch = MutableLiveData(false)
    val fingerprintSwitchVisibility = MutableLiveData(false)

    init {
        gesturePasswordSwitch.value = UserManager.getUserInfo().gustureStatus == "on"
        runSafely {
            // The stored flag is read inside runSafely; fingerprintSwitch starts as false before
            // this read.
            fingerprintSwitch.value = StorageExt.getValue("FINGERPRINT_VERIFICATION", Boolean::class.java)
        }
        // The && short-circuits, so isFingerprintAvailable is only called on API 23 (M) and later.
        fingerprintSwitchVisibility.value = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && model.isFingerprintAvailable()
        model.observe(this)
        model.refresh(this)
    }

    fun onMailSettingClick(view: View) {
        if (model.mailStatus() == null) {
            // Mail status not known yet: show the label text and reload unless it is still loading
            val box = view as FrameLayout
            // The label is taken to be the FrameLayout's last child; a clicked view of another
            // type, or a last child that is not a TextView, makes the cast throw.
            val text = (view[box.childCount - 1] as TextView).text
            toast(text)
            if (text != LOADING) {
                model.refresh(this)
            }
        } else if (UserManager.getUserInfo().userEntity.employee.emailUserName.isBlank() || model.mailStatus() == SettingActivityModel.MailStatus.NOT_EXIST) {
            toast("您还没有企业邮箱，请上报IT服务台，申请开通激活邮箱！")
        } else {
            // On RESULT_OK the label and mailBind are set to the bound state locally, without
            // calling the model again.
            startForResult(
                Intent(appContext(), MailSettingActivity::class.java),
                1001,
                model.mailStatus()?.code
            ) { _, resultCode, _ ->
                if (resultCode == Activity.RESULT_OK) {
                    mailBindText.value = SettingActivityModel.MailStatus.HAS_BIND.desc
                    mailBind.value = true
                }
            }
        }
    }

    fun switchFingerprint(switch: View) {
        // The callback unchecks the switch; the safe cast skips any view that is not a
        // SwitchCompat.
        model.verifyFingerprint(this) {
            (switch as? SwitchCompat)?.isChecked = false
        }
    }

    fun loadData() {
        model.load(this)
    }
}

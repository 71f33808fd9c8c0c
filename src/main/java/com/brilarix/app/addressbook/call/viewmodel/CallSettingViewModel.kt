package com.brilarix.app.addressbook.call.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData

/**
 * 来电设置: 各开关与版本号 (ActivityCallSettingBindingImpl 双向绑定)
 */
class CallSettingViewModel {
    val isAutoSyncEnabled = MutableLiveData(false)
    val isNotifyEnabled = MutableLiveData(false)
    val isPreviewEnabled = MutableLiveData(false)
    val isBackupEnabled = MutableLiveData(false)
    val isEncryptEnabled = MutableLiveData(false)
    val isEncryptVisible = MutableLiveData(false)
    val versionText = MutableLiveData<String>()

    fun onNotifyClick(view: View?) {}
    fun onAutoSyncClick() {}
    fun onBackupClick(view: View?) {}
    fun onPreviewClick(view: View?) {}
    fun onEncryptClick() {}
    fun onTitleClick() {}
    fun onUploadClick(view: View?) {}
    fun onDownloadClick(view: View?) {}
}

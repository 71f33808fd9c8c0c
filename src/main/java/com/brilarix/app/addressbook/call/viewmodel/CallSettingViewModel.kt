/*
 * Backs the caller-display settings screen. Four switches are LiveData seeded from the
 * "callSetting" preferences, and every switch click writes all four back through save. Upload
 * sends the current flags to the server; download replaces the flags, the library version and the
 * caller list, which is stored as JSON in the same preferences. findCaller and PhoneStateViewModel
 * read that file later, so they depend on the keys kept here. The preview switch is never
 * persisted and shows a real overlay through PhoneStateViewModel.
 */
package com.brilarix.app.addressbook.call.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.brilarix.app.addressbook.app.IApplication
import com.brilarix.app.addressbook.call.api.CallSettingApi
import com.brilarix.app.addressbook.call.api.CallSettingDownloadApi
import com.brilarix.app.addressbook.util.PermissionsUtils
import com.google.gson.Gson
import com.jalnotix.base.global.appContext
import com.jalnotix.base.global.httpPost
import com.jalnotix.base.global.toast
import com.jalnotix.base.http.callback.HttpCallback
import com.jalnotix.base.http.model.HttpDataOld
import com.jalnotix.base.user.UserManager

/**
 * 来电显示设置: 开关存于本地, 可上传到服务器, 下载时取回开关与号码库
 */
class CallSettingViewModel {
    /**
     * The same preferences file that findCaller and PhoneStateViewModel open through PREFS.
     */
    private val prefs = appContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    val isNotifyEnabled = MutableLiveData(prefs.getBoolean(NOTIFY, false))
    val isAutoSyncEnabled = MutableLiveData(prefs.getBoolean(AUTO_SYNC, false))
    /**
     * Preview is left out of save and is never read from preferences, so it starts off in every
     * new view model.
     */
    val isPreviewEnabled = MutableLiveData(false)
    val isBackupEnabled = MutableLiveData(prefs.getBoolean(BACKUP, false))
    val isEncryptEnabled = MutableLiveData(prefs.getBoolean(ENCRYPT, false))
    /**
     * Visibility of the encrypt switch row; only onTitleClick sets it, and nothing here hides the
     * row again.
     */
    val isEncryptVisible = MutableLiveData(false)
    /**
     * For example, no stored version gives "号码库未下载", and a stored "3" gives "号码库版本：3".
     */
    val versionText = MutableLiveData(versionOf(prefs.getString(VERSION, null)))

    private var preview: PhoneStateViewModel? = null

    /** 进入页面时开了自动同步就下载号码库 */
    fun start() {
        // Comparing with true treats a null value as off.
        if (isAutoSyncEnabled.value == true) {
            download()
        }
    }

    fun onNotifyClick(view: View) {
        save()
        // The setting is saved first, so it stays on even if the user then leaves the overlay
        // permission page without granting it.
        if (isNotifyEnabled.value == true && !PermissionsUtils.canDrawOverlays(view.context)) {
            view.context.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + view.context.packageName)))
        }
    }

    fun onAutoSyncClick() {
        save()
        // Calling start after saving means that turning auto sync on downloads at once, while
        // turning it off does nothing more.
        start()
    }

    /** 开启备份时把设置上传到服务器 */
    fun onBackupClick(view: View) {
        save()
        // Only turning backup on uploads; turning it off leaves the server copy as it was.
        if (isBackupEnabled.value == true) {
            upload()
        }
    }

    /** 预览: 用自己的信息显示来电浮窗 */
    fun onPreviewClick(view: View) {
        // Any earlier preview overlay is removed first, so turning preview off just hides it and
        // turning it on never stacks two overlays.
        preview?.hide()
        preview = null
        if (isPreviewEnabled.value == true) {
            val employee = UserManager.getUserInfo().userEntity.employee
            // Uses the signed-in user's name and the app-wide organization name, which may be
            // null.
            val shown = PhoneStateViewModel(view.context).apply { show(employee.empName, IApplication.organization?.orgName) }
            preview = shown
            // Ties the overlay to the clicked view: when the view leaves its window, the listener
            // removes itself and, only if this overlay is still the current preview, hides it and
            // resets the switch. The identity check keeps a detach of an older view from closing a
            // newer preview.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    if (preview === shown) {
                        shown.hide()
                        preview = null
                        isPreviewEnabled.value = false
                    }
                }
            })
        }
    }

    fun onEncryptClick() {
        save()
    }

    fun onTitleClick() {
        isEncryptVisible.value = true
    }

    fun onUploadClick(view: View) {
        // A manual upload that runs whatever the backup switch is set to.
        upload()
    }

    fun onDownloadClick(view: View) {
        download()
    }

    private fun save() {
        // Writes the four persisted flags and leaves preview out; apply updates the in-memory
        // preferences at once and writes to disk in the background.
        prefs.edit()
            .putBoolean(NOTIFY, isNotifyEnabled.value == true)
            .putBoolean(AUTO_SYNC, isAutoSyncEnabled.value == true)
            .putBoolean(BACKUP, isBackupEnabled.value == true)
            .putBoolean(ENCRYPT, isEncryptEnabled.value == true)
            .apply()
    }

    private fun upload() {
        // All five flags are sent, including preview, which holds only this session's value.
        val api = CallSettingApi(isNotifyEnabled.value == true, isAutoSyncEnabled.value == true,
            isPreviewEnabled.value == true, isBackupEnabled.value == true, isEncryptEnabled.value == true)
        httpPost().a(api).r(object : HttpCallback<HttpDataOld<Any>>() {
            override fun onSucceed(result: HttpDataOld<Any>) {
                // A successful upload only shows a toast; no local state changes.
                toast("上传成功")
            }
        }.apply { onFailure { toast("上传失败: " + it.message) } })
    }

    private fun download() {
        httpPost().a(CallSettingDownloadApi()).r(object : HttpCallback<HttpDataOld<CallSettingDownloadApi.Response>>() {
            override fun onSucceed(result: HttpDataOld<CallSettingDownloadApi.Response>) {
                // A response without data changes nothing and shows no toast.
                val data = result.data ?: return
                // The flags are replaced only when the response carries a setting; preview is
                // never touched here.
                data.setting?.let {
                    isNotifyEnabled.value = it.notify
                    isAutoSyncEnabled.value = it.autoSync
                    isBackupEnabled.value = it.backup
                    isEncryptEnabled.value = it.encrypt
                    save()
                }
                // Version and callers are stored even without a setting. A null callers list is
                // stored as "[]", so findCaller then finds no one. Putting a null version removes
                // the key, and the label goes back to showing the library as not downloaded.
                prefs.edit().putString(VERSION, data.version).putString(CALLERS, Gson().toJson(data.callers ?: emptyList<Any>())).apply()
                versionText.value = versionOf(data.version)
                toast("下载完成")
            }
        }.apply { onFailure { toast("下载失败: " + it.message) } })
    }

    companion object {
        /**
         * PREFS and NOTIFY are public because PhoneStateViewModel reads this file and key
         * directly.
         */
        const val PREFS = "callSetting"
        const val NOTIFY = "notify"
        private const val AUTO_SYNC = "autoSync"
        private const val BACKUP = "backup"
        private const val ENCRYPT = "encrypt"
        private const val VERSION = "version"
        private const val CALLERS = "callers"

        private fun versionOf(version: String?) = if (version == null) "号码库未下载" else "号码库版本：$version"

        /** 在下载的号码库中按号码找来电人 */
        fun findCaller(context: Context, phone: String?): CallSettingDownloadApi.Caller? {
            // Returns null when no caller list has been downloaded yet.
            val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(CALLERS, null) ?: return null
            // Parses the whole stored list on every call and returns the first caller whose phone
            // string equals the number exactly, so the same number written with spaces or a prefix
            // does not match.
            return Gson().fromJson(json, Array<CallSettingDownloadApi.Caller>::class.java).firstOrNull { it.phone == phone }
        }
    }
}

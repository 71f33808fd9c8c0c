/*
 * Backs the settings page. It keeps profile, version, image and points state in LiveData and sends
 * user actions to SettingModel, to modules resolved through ARouter, or to UserManager.
 * Construction order matters: property initializers run from top to bottom, then the init block
 * computes the version tips, fetches the points flag and loads setting info. onResume reloads the
 * setting info each time the page returns. Logout runs from a confirm dialog to the model, and
 * only a successful response clears the local session.
 */
package com.brilarix.mine.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.launcher.ARouter
import com.brilarix.mine.api.SettingInfoApi
import com.brilarix.mine.data.WebAppInfo
import com.brilarix.mine.model.SettingModel
import com.brilarix.mine.model.UpdateTips
import com.brilarix.mine.view.ImageViewerActivity
import com.jalnotix.base.arouter.ARouterInterface
import com.jalnotix.base.extension.readCache
import com.jalnotix.base.global.launchActivity
import com.jalnotix.base.global.runTask
import com.jalnotix.base.global.toast
import com.jalnotix.base.image.ImageConfigManager
import com.jalnotix.base.mvvm.BaseVM
import com.jalnotix.base.mvvm.IView
import com.jalnotix.base.photo.PhotoPicker
import com.jalnotix.base.user.UserManager
import com.jalnotix.base.utils.DialogUtil
import com.jalnotix.base.utils.AppInfoUtils

class SettingViewModel(iView: IView) : BaseVM(iView) {

    /**
     * Resolved on first use. If the route is absent or is not an ARouterInterface, the safe cast
     * gives null and openUpdateModel does nothing.
     */
    private val updateModel by lazy {
        ARouter.getInstance().build("/update/UpdateModel").navigation() as? ARouterInterface
    }

    fun openUpdateModel() {
        updateModel?.operate("", null)
    }

    private val appManager by lazy {
        ARouter.getInstance().build("/webApp/AppManager").navigation() as? ARouterInterface
    }

    fun openWebApp(
        url: String?,
        buryingPointValue: String? = null,
        buryingPointName: String? = null
    ) {
        // A null or blank link shows a toast and stops. Missing burying-point values are sent as
        // empty strings.
        if (url.isNullOrBlank()) {
            "链接地址为空, 请刷新后重试...".toast()
        } else {
            appManager?.operate(f.v.c.a.i.a.a(WebAppInfo().apply {
                appLink = url
                buryingPoint = buryingPointValue ?: ""
                appCN = buryingPointName ?: ""
            }), null)
        }
    }
    private var model: SettingModel = SettingModel()

    companion object {
        // Computed on each access, so it carries the user key of the current user.
        val KEY_SETTING_INFO get() = SettingViewModel::class.java.name + "KEY_SETTING_INFO" +
                UserManager.getUserId()
    }

    val versionName = MutableLiveData(AppInfoUtils.getVersionName())
    /**
     * Example: stored version "3.2" and installed "3.3" compare as >= 0, so the tip becomes
     * "最新版本". A stored version containing "000000" skips that comparison: if the installed name
     * lacks the stripped version, it shows "有新版本" and isLatest stays false.
     */
    private fun refreshVersionTips() {
        val rawVersion = "" + UserManager.getUserInfo().version
        val version = rawVersion.replace("000000", "")
        val currentVersion = versionName.value ?: ""
        // Numeric comparison, part by part, so "3.10" sorts after "3.9".
        val showNewVersionTips = compareVersion(currentVersion, version) >= 0
        var isLatest = false
        updateTips.value?.tips = String.format("更新 %s", version)
        // 版本号含 000000 且当前版本不包含该版本时提示有新版本
        if (rawVersion.contains("000000") && !currentVersion.contains(version)) {
            updateTips.value?.tips = "有新版本"
        } else {
            isLatest = showNewVersionTips
        }
        if (isLatest) {
            updateTips.value?.tips = "最新版本"
        }
        updateTips.value?.isLatest = isLatest
    }

    /**
     * Missing parts count as 0, and non-digit suffixes are cut, so "2-beta" reads as 2. For
     * "3.10.2" against "3.9", the second parts 10 and 9 differ, giving a positive result.
     */
    private fun compareVersion(a: String, b: String): Int {
        val x = a.split(".")
        val y = b.split(".")
        for (i in 0 until maxOf(x.size, y.size)) {
            val p = x.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            val q = y.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            if (p != q) return p.compareTo(q)
        }
        return 0
    }

    val updateTips = MutableLiveData(UpdateTips())

    /**
     * Starts from the cached response, or an empty one, then overwrites the profile fields with
     * the current employee. The page therefore shows the logged-in user even when the cache is
     * stale.
     */
    val settingInfo: MutableLiveData<SettingInfoApi.Response> = MutableLiveData(
        readCache(KEY_SETTING_INFO, SettingInfoApi.Response::class.java)
            ?: SettingInfoApi.Response()
    ).also {
        val employee = UserManager.getUserInfo().userEntity.employee
        it.value?.empCode = employee.empCode
        it.value?.empName = employee.empName
        it.value?.headPhoto = employee.headPhoto
        it.value?.orgName = employee.orgName
        it.value?.gender = employee.gender
    }
    /**
     * Derived once at construction. Any gender other than "f", including null, counts as male.
     */
    val userFace: MutableLiveData<String?> = MutableLiveData(settingInfo.value?.headPhoto)
    val male: MutableLiveData<Boolean> = MutableLiveData(settingInfo.value?.gender != "f")

    // 背景头像
    val userFaceBackground = MutableLiveData("").apply {
        value = ImageConfigManager.getUserFaceBackground()
    }

    /**
     * Read once when the ViewModel is built.
     */
    val webList = settingInfo.value?.webList ?: mutableListOf()

    // 积分可用
    val integralAvailable = MutableLiveData(false).apply {
        runTask {
            // A missing cached flag means false.
            value = readCache("PERSONAL_CENTER_NEW_OR_OLD", Boolean::class.java) ?: false
        }
    }

    // 设置页置顶展示前景
    val fgSettingTop = MutableLiveData("").apply {
        value = ImageConfigManager.getFgSettingTop()
    }
    // 设置页置顶展示背景
    val bgSettingTop = MutableLiveData("").apply {
        value = ImageConfigManager.getBgSettingTop()
    }

    /**
     * This block must stay below updateTips and model. Otherwise refreshVersionTips and the model
     * calls would run before those fields are initialized.
     */
    init {
        refreshVersionTips()
        model.fetchPersonalCenterFlag(this)
        loadSettingInfo()
    }

    private fun logout() {
        UserManager.logout()
    }

    fun showLogoutDialog() {
        DialogUtil.withMessage("确定移动办公退出账号")
            .setOnConfirm {
                requestLogout()
            }
    }

    private fun requestLogout() {
        model.logOut { erroeMsg ->
            if (erroeMsg.isNullOrEmpty()) {
                logout()
            } else {
                erroeMsg.toast()
            }
        }
    }

    fun openIntegralPage() {
        settingInfo.value?.myIntegralUrl?.let { url ->
            if (url.startsWith("http") || url.startsWith("www")) {
                openWebApp(
                    url,
                    settingInfo.value?.myIntegralPointValue,
                    settingInfo.value?.myIntegralPointName
                )
            }
        }
    }

    fun openHonorCenter() {
        openWebApp(settingInfo.value?.honorCenterUrl)
    }

    fun onUserFaceClick() {
        userFace.value.let {
            // With no photo yet, the picker opens. Otherwise the current photo is previewed.
            if (it.isNullOrBlank()) {
                pickPhoto()
            } else {
                // 设置图片预览
                launchActivity(ImageViewerActivity::class.java, this)
            }
        }

    }

    fun pickPhoto() {
        PhotoPicker
            .pick(1, 1) { list ->
                if (list.isEmpty()) {
                    "选择照片失败".toast()
                } else {
                    val localMedia = list[0]
                    if (localMedia == null) {
                        "选择照片失败".toast()
                    } else {
                        model.cropAndUpload(
                            this,
                            localMedia
                        )
                    }
                }
            }
    }

    fun loadSettingInfo(showLoading: Boolean = false) {
        // No loading indicator by default. Both init and onResume use this default.
        model.getSettingInfo(this, showLoading)
    }

    override fun onResume() {
        loadSettingInfo()
    }
}

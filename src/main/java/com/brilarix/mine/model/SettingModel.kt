/*
 * Holds the settings screen's server calls and image handling, writing results into a
 * SettingViewModel that it receives on each call. Each request is built with httpPost(), given an
 * API object and sent through a private HttpCallback subclass whose onSucceed reshapes the reply,
 * caches it and posts it to LiveData-style fields on the view model. The avatar path runs in
 * sequence: cropAndUpload waits for the top activity to resume, cropImage starts a system crop
 * intent, and uploadPhoto sends the resulting file. highlightText is a separate helper that builds
 * styled text for display.
 */
package com.brilarix.mine.model

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.core.content.FileProvider
import app.log.error.ErrorLogger
import app.module.bus.event.PersonalCenterEvent
import com.brilarix.mine.api.LogoutApi
import com.brilarix.mine.api.PersonalCenterNewOrOldApi
import com.brilarix.mine.api.SettingInfoApi
import com.brilarix.mine.api.UploadUserFaceApi
import com.brilarix.mine.viewmodel.SettingViewModel
import com.jalnotix.base.extension.dp2px
import com.jalnotix.base.extension.formatNumber
import com.jalnotix.base.extension.registerLifecycleCallback
import com.jalnotix.base.extension.saveCache
import com.jalnotix.base.extension.unregisterLifecycleCallback
import com.jalnotix.base.global.appContext
import com.jalnotix.base.global.httpPost
import com.jalnotix.base.global.startForResult
import com.jalnotix.base.global.toast
import com.jalnotix.base.global.topActivity
import com.jalnotix.base.http.callback.HttpCallback
import com.jalnotix.base.http.callback.loading
import com.jalnotix.base.http.model.HttpData
import com.jalnotix.base.http.model.HttpDataOld
import com.jalnotix.base.user.UserManager
import com.jalnotix.base.user.saveUserInfo
import com.jalnotix.base.utils.AppPrefs
import com.jalnotix.base.widget.SimpleActivityLifecycleCallbacks
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class SettingModel {
    /**
     * 获取设置信息
     */
    fun getSettingInfo(viewModel: SettingViewModel, showLoading: Boolean = false) {
        // The cache key is taken once, here, so the reply is cached under the key current when the
        // request was made.
        val callback = SettingInfoCallback(viewModel, SettingViewModel.KEY_SETTING_INFO)
        httpPost().a(SettingInfoApi())
            .also { if (showLoading) it.loading() }
            .r(callback)
        // The failure handler is attached after the request is sent and only logs, so the view
        // model is not updated on failure.
        callback.onFailure { ErrorLogger.log(it) }
    }

    // The cache key is the one of the user who sent the request, so a late reply is kept for them.
    private class SettingInfoCallback(val viewModel: SettingViewModel, val cacheKey: String) : HttpCallback<Any>() {
        /**
         * Any exception while reshaping the reply is passed to onFail instead of escaping.
         */
        override fun onSucceed(result: Any) {
            try {
                val setting = viewModel.settingInfo
                // A null data payload becomes a default Response, so the later formatting always
                // works on an object.
                val response = (result as HttpData<*>).data as SettingInfoApi.Response? ?: SettingInfoApi.Response()
                response.vacationBalance = response.vacationBalance.formatNumber(showDigit = true)
                response.myIntegralValue = response.myIntegralValue.formatNumber()
                response.myAdminPoints = response.myAdminPoints.formatNumber()
                response.myBusinessPoints = response.myBusinessPoints.formatNumber()

                //管理积分（仅管理者）或业务积分超过2位时使用较小字号
                response.integralTextSize =
                    (if ((response.isManager && response.myAdminPoints.removePrefix("-").length > 2) || response.myBusinessPoints.removePrefix("-").length > 2) {
                        dp2px(20f)
                    } else dp2px(28f)).toInt()
                // The level is zero-padded to two digits. honorLevel "3" with levelName "Gold"
                // gives "LV.03 Gold", and a non-numeric honorLevel falls back to 1.
                val levelValueStr = String.format("%02d %s", (response.honorLevel.toIntOrNull() ?: 1), response.levelName)
                response.level = "LV.$levelValueStr"

                if (response.webList.isNotEmpty()){
                    // Only the last entry hides its divider, so the list has no trailing line.
                    response.webList.last().showDivider = false
                }
                //持久化设置信息
                saveCache(response, cacheKey)
                setting.value = response
                // Forces observers bound to the response's fields to refresh, since the same
                // object may be set again.
                viewModel.settingInfo.value?.notifyChange()

                viewModel.webList.clear()
                // The list is cleared before refilling, so repeated fetches don't duplicate
                // entries. A missing list leaves it empty.
                viewModel.webList.addAll((result.data as SettingInfoApi.Response?)?.webList ?: mutableListOf())
                viewModel.baseView?.showContent()
            } catch (e: Exception) {
                onFail(e)
            }
        }
    }

    /**
     * 高亮关键字
     */
    fun highlightText(highlightedStr: Array<String>, content: String?): SpannableString =
        try {
            if (content.isNullOrEmpty()) {
                SpannableString("")
            } else {
                val spannable = SpannableString(content)
                // Base spans cover the whole text at normal size in black. Keyword spans added
                // later override them on their own ranges.
                spannable.setSpan(RelativeSizeSpan(1.0f), 0, spannable.length, 0)
                spannable.setSpan(ForegroundColorSpan(Color.BLACK), 0, spannable.length, 0)
                for (list in highlightedStr) {
                    // Only the first occurrence of each keyword is styled. A keyword absent from
                    // content gives -1 here and is skipped.
                    val index = content.indexOf(list)
                    if (index < 0) continue
                    // For content "12 days" and keyword "days", index is 3 and indexEnd is 7, so
                    // characters 3 to 6 become half-size and grey.
                    val indexEnd = index + list.length
                    spannable.setSpan(RelativeSizeSpan(0.5f), index, indexEnd, 0)
                    spannable.setSpan(StyleSpan(Typeface.NORMAL), index, indexEnd, 0)
                    spannable.setSpan(ForegroundColorSpan(Color.parseColor("#BBBBBB")), index, indexEnd, 0)
                }
                spannable
            }
        } catch (e: Exception) {
            // On any styling error the plain content is returned unstyled, and null becomes an
            // empty string.
            SpannableString(content ?: "")
        }

    /**
     * 退出登录
     * @param callBack 退出登录后的回调
     */
    fun logOut(callBack: ((String?) -> Unit)?) {
        // The caller's callback receives null on success and a non-blank message on failure.
        val callback = LogOutCallback(callBack)
        httpPost().a(LogoutApi())
            .r(callback)
        callback.onFailure { callBack?.invoke(it.message.let { msg ->
                if (msg.isNullOrBlank()) {
                    "退出登录失败"
                } else msg
            }) }
    }

    private class LogOutCallback(
        private val callBack: ((String?) -> Unit)?
    ): HttpCallback<Any>() {
        override fun onSucceed(result: Any) {
            try {
                callBack?.invoke(null)
            }catch (e:Exception){
                onFail(e)
            }
        }
    }

    /**
     * 裁剪并上传图像
     * @param filePath 图片路径
     */
    fun cropAndUpload(viewModel: SettingViewModel, filePath: String?) {
        filePath ?: "图片路径为空".apply { toast(this) }.also { return }
        val orgFile = File(filePath)
        // The listener is one-shot: it unregisters on the first resume, so cropping starts once
        // when the screen returns. If there is no top activity, nothing happens.
        topActivity()?.registerLifecycleCallback(object: SimpleActivityLifecycleCallbacks {
            // 回到页面后注销监听并开始裁剪
            override fun onActivityResumed(activity: Activity) {
                activity.unregisterLifecycleCallback(this)
                cropImage(orgFile){ uploadPhoto(viewModel, it) }
            }
        })
    }

    /**
     * 裁剪图片
     */
    private fun cropImage(sourceFile: File, onResult: (File) -> Unit) {
        val intent = Intent("com.android.camera.action.CROP")
        val uri: Uri
        val context = appContext()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later a content URI from the app's "<package>.provider"
            // FileProvider is passed, with read and write grants, since file URIs can't be shared
            // there.
            uri = FileProvider.getUriForFile(context, context.packageName + ".provider", sourceFile)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(sourceFile)
        }

        // 输出文件名：原文件名后追加 _crop_ 与当前时间
        val sdf = SimpleDateFormat("HHmmss", Locale.getDefault())
        // The time is inserted before the extension, so "photo.jpg" cropped at 14:25:30 becomes
        // "photo_crop_142530.jpg" in the same folder.
        val fileName = sourceFile.getName().replaceFirst("^(.+)(\\..+)$".toRegex(), "$1_crop_" + sdf.format(Date()) + "$2")
        val outputFile = File(sourceFile.getParent(), fileName)
        if (outputFile.exists()) {
            // A leftover file of the same name is removed so the crop output starts fresh.
            outputFile.delete()
        }
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        val manufacturer = Build.MANUFACTURER.uppercase(Locale.getDefault())
        if (manufacturer.contains("HUAWEI")) {
            // 华为机型使用 9998:9999 的宽高比
            intent.putExtra("aspectX", 9998)
            intent.putExtra("aspectY", 9999)
        } else {
            // 以1:1的方式裁剪
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
        }
        intent.putExtra("scale", true)
        intent.putExtra("scaleUpIfNeeded", true)
        // The cropped image is written to the output URI rather than returned in the result
        // intent.
        intent.putExtra("return-data", false)
        val outputUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, context.packageName + ".provider", outputFile)
                .also { intent.clipData = ClipData.newRawUri("", it) }
        } else Uri.fromFile(outputFile)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        // The format follows the source extension. For example, a .png source asks for "PNG".
        intent.putExtra("outputFormat", getCompressFormat(sourceFile).toString())
        // If no app handles the crop action, the uncropped source file goes straight to upload.
        if (context.packageManager.resolveActivity(intent, 0) != null) {
            startForResult(intent, 1001) { requestCode, resultCode, _ ->
                if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
                    onResult(outputFile)
                }
            }
        } else {
            onResult(sourceFile)
        }
    }

    private fun getCompressFormat(file: File): Bitmap.CompressFormat {
        val path = file.name.lowercase(Locale.getDefault())
        return if (path.endsWith(".png")) {
            Bitmap.CompressFormat.PNG
        } else if (path.endsWith(".webp")) {
            // Lossless WebP is used where the platform offers it, from Android R. Older versions
            // use plain WEBP.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSLESS else Bitmap.CompressFormat.WEBP
        } else Bitmap.CompressFormat.JPEG
    }

    fun fetchPersonalCenterFlag(viewModel: SettingViewModel) {
        httpPost().a(PersonalCenterNewOrOldApi())
            .r(PersonalCenterCallback(viewModel))
    }

    private class PersonalCenterCallback(val viewModel: SettingViewModel): HttpCallback<Any>() {
        override fun onSucceed(result: Any) {
            try {
                // A null payload is read as false.
                val integralAvailable = (result as HttpData<*>).data as Boolean? ?: false
                viewModel.integralAvailable.value = integralAvailable
                // The flag goes to the view model, to EventBus subscribers and to the cache, in
                // that order.
                EventBus.getDefault().post(PersonalCenterEvent(integralAvailable))
                saveCache(integralAvailable, "PERSONAL_CENTER_NEW_OR_OLD")
            }catch (e:Exception){
                onFail(e)
            }
        }
    }

    /**
     * 上传用户头像
     */
    fun uploadPhoto(viewModel: SettingViewModel, file: File?) {
        // A null or missing file skips the request and only shows a toast.
        if (file?.exists() == true) {
            val callback = UploadPhotoCallback(viewModel)
            httpPost().a(UploadUserFaceApi().apply {
                fileFileName = file.name
                this.file = file
            })
                .loading()
                .r(callback)
            callback.onFailure {
                    // AppPrefs is reset on failure as well as on success. A blank error message is
                    // replaced by a default text.
                    AppPrefs.reset()
                    toast(it.message.let { msg ->
                        if (msg.isNullOrBlank()) {
                            "头像上传失败"
                        } else msg
                    })
                    ErrorLogger.log(it) }
        } else toast("头像剪裁失败")
    }

    private class UploadPhotoCallback(val viewModel: SettingViewModel) : HttpCallback<Any>() {
        override fun onSucceed(result: Any) {
            try {
                // This reply is read as HttpDataOld, unlike the HttpData replies the other
                // callbacks read.
                val data = result as HttpDataOld<*>?
                AppPrefs.reset()
                saveUserInfo(UserManager.getUserInfo().apply {
                    // The returned string is saved into the stored user info. A null value becomes
                    // an empty string, and the same value is then posted to userFace.
                    userEntity.employee.headPhoto = data?.data as String? ?: ""
                })
                viewModel.userFace.value = data?.data as String? ?: ""
            }catch (e:Exception){
                onFail(e)
            }
        }
    }
}

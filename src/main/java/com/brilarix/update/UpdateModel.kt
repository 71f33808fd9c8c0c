/*
 * Router service for checking updates. operate posts the current version name and returns an empty
 * string at once, and all feedback comes from toasts or a dialog. For a newer version,
 * VersionCallback saves the force value and downloads the package on a worker thread. It then
 * returns to the main thread to show the update dialog on the current activity.
 */
package com.brilarix.update

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.brilarix.app.addressbook.bean.Version
import com.brilarix.app.addressbook.util.DownLoadManagerUtil
import com.brilarix.app.addressbook.util.SharedPreferencesUtil
import com.hjq.http.config.IRequestApi
import com.jalnotix.base.arouter.ARouterInterface
import com.jalnotix.base.global.currentActivity
import com.jalnotix.base.global.httpPost
import com.jalnotix.base.global.runOnMain
import com.jalnotix.base.global.toast
import com.jalnotix.base.http.callback.HttpCallback
import com.jalnotix.base.utils.AppInfoUtils

import kotlin.concurrent.thread

/**
 * 检查更新 (个人中心的"检查更新"): 报上当前版本, 已是最新时提示;
 * 否则记下 force, 下载安装包后弹出升级对话框
 */
@Route(path = "/update/UpdateModel", name = "检查更新")
class UpdateModel : ARouterInterface {

    override fun init(context: Context?) {
    }

    /**
     * The json and callback arguments are not used.
     */
    override fun operate(json: String, callback: ((String) -> Unit)?): String {
        val versionCallback = VersionCallback()
        httpPost().a(CheckVersionApi(AppInfoUtils.getVersionName())).r(versionCallback)
        versionCallback.onFailure { toast(it.message) }
        return ""
    }

    private class VersionCallback : HttpCallback<Version>() {
        override fun onSucceed(result: Version) {
            val version = result.data
            when {
                // A nonzero error code is checked first, so its message wins even when data is
                // present.
                result.errorCode != 0 -> toast(result.errorMessage)
                version == null || version.lastVersion -> "已是最新版本".toast()
                else -> {
                    // force is stored before the download starts, so it is kept even if the
                    // download fails.
                    SharedPreferencesUtil().setString("force", version.force)
                    "正在下载新版本".toast()
                    thread {
                        val file = DownLoadManagerUtil.downloadApk(version.url, version.version)
                        runOnMain {
                            val context = currentActivity()
                            // The dialog needs both the file and a current activity, and a missing
                            // one shows the failure toast.
                            if (file == null || context == null) {
                                "新版本下载失败".toast()
                            } else {
                                DownLoadManagerUtil.showUpdateDialog(version.content, file, context)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 版本检查
     */
    class CheckVersionApi(val version: String) : IRequestApi {
        override fun getApi() = "/dpm-management/app_checkVersion.action"
    }
}

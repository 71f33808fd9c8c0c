/*
 * Extension helpers that let an Activity register app-wide lifecycle callbacks, request runtime
 * permissions through XXPermissions and start activities for a result through ResultManager.
 * requestPermissionMust calls its callback only when every permission is granted; when the user
 * has chosen not to be asked again, it shows a dialog whose confirm button leads to
 * openAppSettings. openAppSettings and startActivityResult both hand their Intent to
 * ResultManager, which receives the result callback. requestPermissions gathers the granted and
 * denied lists from the two XXPermissions callbacks and reports them together in a single call.
 */
@file:JvmName("ActivityExKt")

package com.brilarix.app.addressbook.extension

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import androidx.fragment.app.FragmentActivity
import com.bytedance.applog.tracker.Tracker
import com.brilarix.app.addressbook.dialog.DialogUtil
import com.brilarix.app.addressbook.global.PermissionConfig
import com.brilarix.app.addressbook.global.result.ResultManager
import com.brilarix.app.addressbook.util.UiUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 注册Activity生命周期回调
 *
 * @param callback Application.ActivityLifecycleCallbacks
 */
fun Activity.registerLifecycleCallbacks(
    callback: Application.ActivityLifecycleCallbacks
) {
    // The callback is registered on the Application, so it receives events for every activity in
    // the app, not only this one, until unregisterLifecycleCallbacks removes it.
    application.registerActivityLifecycleCallbacks(callback)
}

/**
 * 注销生命周期回调
 *
 * @param callback Application.ActivityLifecycleCallbacks
 */
fun Activity.unregisterLifecycleCallbacks(
    callback: Application.ActivityLifecycleCallbacks
) {
    application.unregisterActivityLifecycleCallbacks(callback)
}

/**
 * 申请权限，多个权限回调只会返回一次
 *
 * @param permissions 权限数组
 * @param granted 全部授权成功时调用
 */
fun FragmentActivity.requestPermissionMust(
    permissions: Array<String>,
    granted: (() -> Unit)?
) {
    XXPermissions.with(this)
        .permission(*permissions)
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                // A partial grant returns silently, so granted runs only when every requested
                // permission was granted.
                if (!allGranted) return
                UiUtil.runOnUiThread {
                    granted?.invoke()
                }
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                // Ordinary denials give no feedback and never call granted; the dialog appears
                // only for permissions the user asked not to be asked about again.
                if (doNotAskAgain) {
                    val permissionNames: String = PermissionConfig.getPermissionName(permissions)
                    val concisePermissionTip = "请打开${permissionNames}权限"
                    val txt = SpannableString(concisePermissionTip)
                    val cancel = "取消"
                    val setting = "去打开"
                    val dialogTitle = "提示"
                    // The safe-call chain means that if showSingleDialog returns null, no button
                    // text or listener is set. The confirm button opens settings without a result
                    // callback.
                    DialogUtil.showSingleDialog(
                        this@requestPermissionMust,
                        dialogTitle,
                        txt, false
                    )?.setCancelText(cancel)
                        ?.setConfirmText(setting)?.setConfirmClickListener {
                            Tracker.onClick(it)
                            openAppSettings()
                        }
                }
            }
        })
}

/**
 * 打开APP权限设置
 *
 * @param onActivityResult 结果回调
 */
fun Activity.openAppSettings(onActivityResult: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? = null) {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    // The "package" scheme with this app's package name points the settings screen at this app's
    // own details page.
    val uri = Uri.fromParts("package", packageName, null)
    intent.data = uri
    // Request code 1001 is fixed. An empty lambda replaces a null callback, so ResultManager
    // always gets a non-null handler.
    ResultManager.instance.add(
        this, intent, 1001, onActivityResult
            ?: { _, _, _ -> })
}

/**
 * Activity的Intent跳转
 *
 * @param intent 参数Intent
 * @param requestCode  请求码
 * @param onActivityResult 结果回调
 */
fun Activity.startActivityResult(
    intent: Intent,
    requestCode: Int,
    onActivityResult: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)?
) {
    ResultManager.instance.add(this, intent, requestCode, onActivityResult ?: { _, _, _ -> })
}

/**
 * 申请权限
 *
 * @param permissionList 权限数组
 */
fun FragmentActivity.requestPermissions(
    permissionList: Array<String>,
    onResult: ((permissionListGranted: List<String>?, permissionListDenied: List<String>?) -> Unit)?
) {
    var permissionsBack = permissionList
    var permissionListGranted: List<String>? = null
    var permissionListDenied: List<String>? = null
    // Both lists are captured by the callback object, so whichever of onGranted or onDenied runs
    // second can see what the first one stored.
    XXPermissions.with(this)
        .permission(*permissionsBack)
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions1: MutableList<String>?, allGranted: Boolean) {
                permissionListGranted = permissions1
                // Reports when the grant covers as many permissions as were requested, or when a
                // denial has already arrived. For 3 requested with 2 granted: 2≠3 and denied is
                // still null, so it waits, and onDenied then reports both lists. The check
                // compares sizes, not contents.
                if ((permissionsBack.size == permissions1?.size ||
                            permissionListDenied != null)
                ) {
                    onResult?.invoke(permissionListGranted, permissionListDenied)
                }
            }

            override fun onDenied(permissions1: MutableList<String>?, doNotAskAgain: Boolean) {
                permissionListDenied = permissions1

                // This mirrors onGranted. If all are denied, the callback receives (null,
                // deniedList); a full grant earlier gives (grantedList, null).
                if ((permissionsBack.size == permissions1?.size ||
                            permissionListGranted != null)
                ) {
                    onResult?.invoke(permissionListGranted, permissionListDenied)
                }
            }
        })
}

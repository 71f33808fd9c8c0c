/*
 * Context helpers: a colour lookup through ResourcesCompat with no theme, toasts handed to
 * UiUtil.runOnUiThread, screen size, an installed-app check and the app version name cached in
 * VersionCache. showAppToast uses UiUtil.getContext() as its Context.
 */
@file:JvmName("ContextExKt")

package com.brilarix.app.addressbook.extension

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.brilarix.app.addressbook.clock.ToastUtil
import com.brilarix.app.addressbook.kit.AppInfo
import com.brilarix.app.addressbook.kit.cache.VersionCache
import com.brilarix.app.addressbook.util.UiUtil

/**
 * 获取颜色值，不用再担心过时
 *
 * @param color R.color.xxx
 */
fun Context.getColorInt(@ColorRes color: Int): Int =
    ResourcesCompat.getColor(resources, color, null)

/**
 * 显示吐司,自适应多线程调用时的吐司（Toast必须在主线程调用）
 *
 * @param msg  文本
 */
fun Context.showToast(msg: String?) {
    // A null message is dropped without showing anything.
    if (msg == null) return
    UiUtil.runOnUiThread {
        ToastUtil.showToast(this, msg)
    }
}

/**
 * 获取屏幕宽高
 *
 * @return 屏幕宽高Point
 */
fun Context.getScreenSize(): Point {
    // If the service is not a WindowManager, the result is Point(0, 0).
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return Point(0, 0)
    val screenSize: Point = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            // On API 30 and above, these are the bounds of the current window, which in
            // multi-window mode can be smaller than the display.
            val metrics = windowManager.currentWindowMetrics
            Point().apply {
                x = metrics.bounds.width()
                y = metrics.bounds.height()
            }
        }
        else -> {
            // Below API 30, getSize fills the new Point, and the function returns it directly.
            return Point().apply { windowManager.defaultDisplay.getSize(this) }
        }
    }
    return screenSize
}

/**
 * 判断APP是否安装
 *
 * @param packageName 包名
 * @return true已安装，false否
 */
fun Context.isAppInstalled(packageName: String?): Boolean {
    // A null name gives false. Any exception from getPackageInfo, such as when the package is not
    // installed, leaves packageInfo null and also gives false.
    return if (packageName == null) false else {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager
                .getPackageInfo(packageName, PackageManager.GET_GIDS)
        } catch (e: Exception) {

        }
        packageInfo != null
    }
}

/**
 * 获取当前应用版本名称
 *
 * @return 版本名称
 */
fun Context.getVersionName(): String {
    // When the version is missing, AppInfo's null becomes "", so the cache stays blank and the
    // lookup repeats on every call.
    if (VersionCache.getCachedVersion().isBlank()) {
        val versionStr = AppInfo.getAppVersionName(this) ?: ""
        VersionCache.setCachedVersion(versionStr)
    }
    return VersionCache.getCachedVersion()
}

/**
 * 会在主线程显示吐司
 *
 * @param msg String
 */
fun showAppToast(msg: String?) = UiUtil.getContext().showToast(msg)

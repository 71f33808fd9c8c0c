package com.jalnotix.base.utils

import com.jalnotix.base.global.appContext

/**
 * 应用版本与设备 token
 */
object AppInfoUtils {
    @JvmStatic
    fun getToken(): String = appContext().getSharedPreferences("USERINFO", 0).getString("deviceToken", "") ?: ""

    @JvmStatic
    fun getVersionName(): String = try {
        appContext().packageManager.getPackageInfo(appContext().packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}

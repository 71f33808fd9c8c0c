/*
 * Reads the device token from the USERINFO preferences and the app's version name.
 */
package com.jalnotix.base.utils

import android.content.Context
import com.jalnotix.base.global.appContext

/**
 * 应用版本与设备 token
 */
object AppInfoUtils {
    @JvmStatic
    fun getToken(): String = appContext().getSharedPreferences("USERINFO", Context.MODE_PRIVATE).getString("deviceToken", "") ?: ""

    @JvmStatic
    fun getVersionName(): String = try {
        // Any failure, including a missing package entry, yields an empty string.
        appContext().packageManager.getPackageInfo(appContext().packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}

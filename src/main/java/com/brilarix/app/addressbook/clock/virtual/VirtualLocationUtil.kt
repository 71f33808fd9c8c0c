/*
 * Lists other installed apps that request the mock-location permission, as maps with "packageName"
 * and "appName". This app is left out, and a missing label becomes an empty string.
 */
package com.brilarix.app.addressbook.clock.virtual

import android.content.pm.PackageManager
import com.jalnotix.base.global.appContext

/**
 * 已安装的虚拟定位(模拟位置)应用
 */
object VirtualLocationUtil {
    private const val MOCK_LOCATION = "android.permission.ACCESS_MOCK_LOCATION"

    fun getVirtualLocationApps(): List<Map<String, String>> {
        val pm = appContext().packageManager
        return pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)
            .filter { it.packageName != appContext().packageName && it.requestedPermissions?.contains(MOCK_LOCATION) == true }
            .map { mapOf("packageName" to it.packageName, "appName" to (it.applicationInfo?.loadLabel(pm)?.toString() ?: "")) }
    }
}

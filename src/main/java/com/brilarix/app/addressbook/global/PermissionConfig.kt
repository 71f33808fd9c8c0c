/*
 * Lists the runtime permissions the app requests, location first, and turns permission lists into
 * one Chinese label joined by 、.
 */
package com.brilarix.app.addressbook.global

import android.Manifest

/**
 * 应用用到的权限与它们的中文名
 */
object PermissionConfig {
    val locationPermissions: List<String> =
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    val permissions: List<String> = locationPermissions + listOf(
        Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Both location permissions map to 定位, so they collapse to one entry. A permission missing
     * from the map shows its last dotted segment, e.g. android.permission.BODY_SENSORS shows
     * BODY_SENSORS.
     */
    private val names = mapOf(
        Manifest.permission.ACCESS_FINE_LOCATION to "定位",
        Manifest.permission.ACCESS_COARSE_LOCATION to "定位",
        Manifest.permission.CAMERA to "相机",
        Manifest.permission.READ_PHONE_STATE to "电话",
        Manifest.permission.CALL_PHONE to "电话",
        Manifest.permission.READ_CALL_LOG to "通话记录",
        Manifest.permission.READ_EXTERNAL_STORAGE to "存储",
        Manifest.permission.WRITE_EXTERNAL_STORAGE to "存储",
        Manifest.permission.RECORD_AUDIO to "麦克风",
        Manifest.permission.READ_CONTACTS to "通讯录"
    )

    /** 权限的中文名, 重复的只列一次, 以、分隔 */
    fun getPermissionName(permissions: List<String>): String =
        permissions.map { names[it] ?: it.substringAfterLast('.') }.distinct().joinToString("、")
}

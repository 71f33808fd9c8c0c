/*
 * Reads image settings and the theme colour from StorageExt, where values are stored as JSON
 * strings; a missing key gives an empty string.
 */
package com.jalnotix.base.image

import android.graphics.Color
import com.jalnotix.base.extension.StorageExt

/**
 * 可配置的图片(头像背景、设置页置顶图), 存于本地
 */
object ImageConfigManager {
    @JvmStatic
    fun getUserFaceBackground(): String = StorageExt.getValue("USER_FACE_BACKGROUND", String::class.java) ?: ""

    @JvmStatic
    fun getFgSettingTop(): String = StorageExt.getValue("FG_SETTING_TOP", String::class.java) ?: ""

    @JvmStatic
    fun getBgSettingTop(): String = StorageExt.getValue("BG_SETTING_TOP", String::class.java) ?: ""

    /** 主题色 (换肤时存入 THEME_COLOR), 默认蓝色 */
    @JvmStatic
    fun getThemeColor(): Int = StorageExt.getValue("THEME_COLOR", String::class.java)
        ?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: Color.parseColor("#1E6FE0")
}

package com.jalnotix.base.image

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
}

/*
 * Holds one shared UiConfig with fixed title bar settings and a status bar height read from system
 * resources.
 */
package com.common.ui

import android.content.res.Resources
import android.graphics.Typeface

/**
 * 公共 UI 配置: 标题栏主题色、返回文字、标题字体、状态栏高度
 */
object AppUtils {
    @JvmStatic
    val config = UiConfig()

    class UiConfig {
        /** 未设主题色时标题栏为白色 */
        fun themeColor(): Int? = null

        fun isBackTextEnabled(): Boolean = true

        fun titleTypefaceStyle(): Int = Typeface.BOLD

        fun statusBarHeight(): Int {
            // These are the platform's resources, not the app's.
            val res = Resources.getSystem()
            val id = res.getIdentifier("status_bar_height", "dimen", "android")
            // A missing status_bar_height resource gives 0.
            return if (id > 0) res.getDimensionPixelSize(id) else 0
        }
    }
}

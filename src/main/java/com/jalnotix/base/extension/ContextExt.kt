/*
 * Small helpers for colours, dp conversion, number formatting and activity lifecycle registration.
 */
package com.jalnotix.base.extension

import android.content.Context
import androidx.annotation.ColorRes

fun Context.getColorCompat(@ColorRes color: Int): Int = getColor(color)

/**
 * Multiplies by screen density: 10 dp at density 3 gives 30 px.
 */
fun dp2px(dp: Float): Float = dp * com.jalnotix.base.global.appContext().resources.displayMetrics.density

/** 数字文字: showDigit 时最多两位小数, 否则取整; 不是数字时为 0 */
fun String?.formatNumber(showDigit: Boolean = false): String {
    // Surrounding spaces are trimmed first; null or non-numeric text returns "0".
    val number = this?.trim()?.toBigDecimalOrNull() ?: return "0"
    return if (showDigit) {
        // HALF_UP rounding, then trailing zeros are stripped: "2.345" gives "2.35", "2.50" gives
        // "2.5", and "100" stays "100" because toPlainString avoids "1E+2".
        number.setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    } else {
        number.setScale(0, java.math.RoundingMode.HALF_UP).toPlainString()
    }
}

fun android.app.Activity.registerLifecycleCallback(callback: android.app.Application.ActivityLifecycleCallbacks) =
    application.registerActivityLifecycleCallbacks(callback)

fun android.app.Activity.unregisterLifecycleCallback(callback: android.app.Application.ActivityLifecycleCallbacks) =
    application.unregisterActivityLifecycleCallbacks(callback)

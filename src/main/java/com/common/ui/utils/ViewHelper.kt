/*
 * Turns fake bold on and off for TextViews and tints their compound drawables.
 */
package com.common.ui.utils

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.widget.TextView

object ViewHelper {
    @JvmStatic
    fun setBold(view: TextView) {
        view.paint.isFakeBoldText = true
        // Redrawing the view makes the paint change show.
        view.invalidate()
    }

    @JvmStatic
    fun resetTypeface(view: TextView) {
        view.paint.isFakeBoldText = false
        // Any custom typeface is also reset to the default.
        view.typeface = Typeface.DEFAULT
    }

    /** 文字旁的图标着色 */
    @JvmStatic
    fun tint(view: TextView, color: Int) {
        view.compoundDrawableTintList = ColorStateList.valueOf(color)
    }
}

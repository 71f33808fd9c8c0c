/*
 * Recolors the superclass's drawable to translucent black (ARGB 0xAA000000) when it is a
 * GradientDrawable; any other drawable is returned unchanged.
 */
package com.jalnotix.base.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import f.n.b.r.a

class TranslucentBackgroundDrawable : a() {
    override fun c(context: Context?): Drawable {
        return super.c(context).apply {
            if (this is GradientDrawable) {
                setColor(0xAA000000.toInt())

            }
        }
    }
}

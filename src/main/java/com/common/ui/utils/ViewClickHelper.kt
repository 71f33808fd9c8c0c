/*
 * Wraps a Kotlin lambda as a view's click listener that Java can call.
 */
package com.common.ui.utils

import android.view.View

object ViewClickHelper {
    @JvmStatic
    fun setOnClick(view: View, onClick: (View) -> Unit) {
        view.setOnClickListener { onClick(it) }
    }
}

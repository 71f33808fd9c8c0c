/*
 * Sets a color's alpha from a 0..1 fraction, so 0.5 gives 127.
 */
package com.common.ui.utils

import androidx.core.graphics.ColorUtils

object ColorHelper {
    /** @param alpha 0..1 的不透明度 */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Float): Int = ColorUtils.setAlphaComponent(color, (alpha * 255).toInt())
}

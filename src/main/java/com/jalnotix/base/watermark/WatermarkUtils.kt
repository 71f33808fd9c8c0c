/*
 * Static, Java-callable entry point that forwards a watermark to Base.instance.addWatermark.
 */
package com.jalnotix.base.watermark

import com.jalnotix.base.Base
import kotlin.jvm.JvmStatic

object WatermarkUtils {

    @JvmStatic
    fun addWatermark(watermark: Watermark) {
        Base.instance.addWatermark(watermark)
    }
}

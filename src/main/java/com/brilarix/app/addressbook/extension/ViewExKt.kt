/*
 * Small view helpers. dp2px scales by the system display density, so 8 at density 2 gives 16f.
 */
package com.brilarix.app.addressbook.extension

import android.content.res.Resources
import android.widget.ImageView

/** dp 转 px */
fun Int.dp2px(): Float = this * Resources.getSystem().displayMetrics.density

/** 显示图片资源, 不是资源时显示默认图 */
fun ImageView.loadImageOrNull(image: Any?, default: Int?) {
    when {
        // Only an Int counts as a resource. Anything else uses the default, or clears the image
        // when there is none.
        image is Int -> setImageResource(image)
        default != null -> setImageResource(default)
        else -> setImageDrawable(null)
    }
}

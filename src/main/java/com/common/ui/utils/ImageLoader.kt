package com.common.ui.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader {
    /** @param any 地址、资源 id、Uri 或文件 */
    @JvmStatic
    fun load(view: ImageView, any: Any) {
        Glide.with(view).load(any).into(view)
    }
}

package com.jalnotix.base.watermark

import android.graphics.Color

/**
 * 水印: 文字、颜色、字号(sp)、倾斜角度
 */
data class Watermark @JvmOverloads constructor(
    val text: String,
    val textColor: Int = Color.parseColor("#22000000"),
    val textSize: Float = 14f,
    val rotation: Float = -25f
)

/*
 * Covers the current activity's content with a repeating, rotated text watermark. addWatermark
 * converts the watermark's sp text size to pixels using the activity's display metrics. It then
 * installs a WatermarkDrawable as the foreground of the content FrameLayout, so the text draws
 * above every child and replaces any earlier foreground. The drawable tiles the text again each
 * time it draws.
 */
package com.jalnotix.base

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.FrameLayout
import com.jalnotix.base.global.currentActivity
import com.jalnotix.base.watermark.Watermark

/**
 * 基础库入口: 给当前页面的内容铺上水印
 */
class Base private constructor() {

    companion object {
        /**
         * Built lazily on first access; JvmStatic gives Java callers a static getInstance().
         */
        @JvmStatic
        val instance: Base by lazy { Base() }
    }

    fun addWatermark(watermark: Watermark) {
        // With no current activity or no content frame, the call returns without doing anything.
        val activity = currentActivity() ?: return
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, watermark.textSize, activity.resources.displayMetrics)
        content.foreground = WatermarkDrawable(watermark, textSize)
    }

    class WatermarkDrawable(val watermark: Watermark, textSize: Float) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = watermark.textColor
            this.textSize = textSize
        }

        override fun draw(canvas: Canvas) {
            val cx = bounds.exactCenterX()
            val cy = bounds.exactCenterY()
            // half holds the whole larger side, so the grid spans a square twice that size around
            // the centre and still covers every corner after rotation. For 1080x1920 bounds, x and
            // y each run from centre minus 1920 to centre plus 1920.
            val half = maxOf(bounds.width(), bounds.height()).toFloat()
            // Gaps are four text sizes across and six down: with a 42 px text size and text 200 px
            // wide, stepX is 368 and stepY is 252.
            val stepX = paint.measureText(watermark.text) + paint.textSize * 4
            val stepY = paint.textSize * 6
            // save and restore limit the rotation to this draw, so the canvas is handed back
            // unrotated.
            canvas.save()
            canvas.rotate(watermark.rotation, cx, cy)
            var y = cy - half
            while (y < cy + half) {
                var x = cx - half
                while (x < cx + half) {
                    canvas.drawText(watermark.text, x, y, paint)
                    x += stepX
                }
                y += stepY
            }
            canvas.restore()
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}

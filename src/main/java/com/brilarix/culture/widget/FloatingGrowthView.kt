/*
 * A styled TextView placed at most once per activity. show looks in the activity's content frame
 * for a view tagged TAG and creates one at the bottom-end corner only if none exists. On every
 * call it then updates the text and the click listener.
 */
package com.brilarix.culture.widget

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.brilarix.culture.R

/**
 * 页面右下角的成长值悬浮标签，每个页面只加一个
 */
class FloatingGrowthView(context: Context) : TextView(context) {

    init {
        // 8dp converted to pixels, for example 16px at density 2; horizontal padding is twice
        // that.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding * 2, padding, padding * 2, padding)
        setBackgroundResource(R.color.blue2)
        setTextColor(resources.getColor(R.color.white))
        textSize = 12f
    }

    companion object {
        private const val TAG = "FloatingGrowthView"

        fun show(activity: Activity, text: String?, listener: View.OnClickListener?) {
            // Without a content frame, nothing is shown.
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            var view = content.findViewWithTag<FloatingGrowthView>(TAG)
            if (view == null) {
                view = FloatingGrowthView(activity)
                view.tag = TAG
                val margin = (16 * activity.resources.displayMetrics.density).toInt()
                // 16dp margins on three sides and four times that at the bottom, for example 32px
                // and 128px at density 2.
                content.addView(view, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM or Gravity.END
                ).apply { setMargins(margin, margin, margin, margin * 4) })
            }
            // A null text falls back to the default label.
            view.text = text ?: "成长值"
            view.setOnClickListener(listener)
        }
    }
}

/*
 * A vertical list of clickable text rows; addItem appends one row that runs the given action when
 * clicked.
 */
package com.brilarix.setting.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 设置项列表: 每项一行文字, 点击执行对应操作
 */
class SettingCenterView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Read when each row is created, so setTextSize affects only rows added afterwards.
     */
    private var textSize = 15f

    init {
        orientation = VERTICAL
    }

    fun setTextSize(size: Float) {
        textSize = size
    }

    fun addItem(name: String, onClick: () -> Unit): View? {
        val item = TextView(context).apply {
            text = name
            textSize = this@SettingCenterView.textSize
            // This padding is in raw pixels.
            setPadding(40, 36, 40, 36)
            setOnClickListener { onClick() }
        }
        addView(item)
        return item
    }
}

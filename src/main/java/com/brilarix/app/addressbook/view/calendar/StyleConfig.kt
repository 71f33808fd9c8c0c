/*
 * Supplies the calendar's holiday text color and selected color as fixed values. observeBitmaps
 * appends bitmap-pair observers to one process-wide list, and nothing here removes them.
 */
package com.brilarix.app.addressbook.view.calendar

import android.graphics.Bitmap
import android.graphics.Color

/**
 * 任务面板日历样式: 假日文字颜色、选中背景色, 换肤图片的监听
 */
object StyleConfig {
    private val observers = mutableListOf<(Bitmap, Bitmap) -> Unit>()

    @JvmStatic
    fun getHolidayTextColor(): Int = Color.parseColor("#FFE100")

    @JvmStatic
    fun getSelectedColor(): Int = Color.WHITE

    @JvmStatic
    fun observeBitmaps(observer: (Bitmap, Bitmap) -> Unit) {
        observers.add(observer)
    }
}

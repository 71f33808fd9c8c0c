/*
 * A single switch stored as autoClock in the private "clock" preferences. It starts from the saved
 * value, off by default, and each change is written back with apply.
 */
package com.brilarix.setting.view

import android.content.Context
import android.os.Bundle
import android.widget.Switch
import com.brilarix.app.addressbook.activity.BasicActivity

/**
 * 打卡设置: 登录后自动打卡的开关 (AutoClockModel 读取)
 */
class AutoClockSettingActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "打卡设置"
        val prefs = getSharedPreferences("clock", Context.MODE_PRIVATE)
        setContentView(Switch(this).apply {
            text = "登录后自动打卡"
            isChecked = prefs.getBoolean("autoClock", false)
            // apply writes in the background, so saving does not block the click.
            setOnCheckedChangeListener { _, checked -> prefs.edit().putBoolean("autoClock", checked).apply() }
        })
    }
}

/*
 * Lets the user enter the mailbox password and bind it. The button passes the trimmed, non-empty
 * password to MailSettingUtil together with a main-thread Handler, and the handler turns the reply
 * message into a result. On success the password is stored on the employee record, RESULT_OK is
 * set and the screen closes.
 */
package com.brilarix.setting.view

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.text.InputType
import com.brilarix.app.addressbook.activity.BasicActivity
import com.brilarix.app.addressbook.app.IApplication
import com.brilarix.app.addressbook.bean.Result
import com.brilarix.app.addressbook.util.MailSettingUtil
import com.jalnotix.base.global.toast

/**
 * 企业邮箱设置: 输入邮箱密码完成绑定
 */
class MailSettingActivity : BasicActivity() {
    /**
     * Kept so the handler can store the same password once the reply arrives.
     */
    private var newPassword = ""

    @SuppressLint("HandlerLeak")
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            when (msg.what) {
                0 -> {
                    IApplication.employee.emailPassword = newPassword
                    toast("邮箱绑定成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                // Code 3 shows the error message from a Result object, or a default text if obj is
                // not one or has no message; any other code counts as a network failure.
                3 -> toast((msg.obj as? Result<*>)?.errorMessage ?: "邮箱绑定失败")
                else -> toast("网络请求失败")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "邮箱设置"
        val password = EditText(this).apply {
            hint = "请输入邮箱密码"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val confirm = Button(this).apply {
            text = "绑定"
            setOnClickListener {
                // Surrounding spaces are trimmed, and a blank entry only shows a prompt.
                val text = password.text.toString().trim()
                if (text.isEmpty()) toast("请输入邮箱密码") else {
                    newPassword = text
                    MailSettingUtil().changePassword(this@MailSettingActivity, this@MailSettingActivity.handler, text)
                }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(password)
            addView(confirm)
        })
    }
}

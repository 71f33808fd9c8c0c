/*
 * Shows one text view with the current user id and the base service address, for looking into
 * problems.
 */
package com.brilarix.setting.view

import android.os.Bundle
import android.widget.TextView
import com.brilarix.app.addressbook.activity.BasicActivity
import com.brilarix.app.addressbook.net.NetConstants
import com.jalnotix.base.user.UserManager

/**
 * 日志信息: 当前用户与服务地址, 供排查问题
 */
class LogActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "日志信息"
        setContentView(TextView(this).apply {
            text = "用户: ${UserManager.getUserId()}\n服务地址: ${NetConstants.BASE_URL}"
        })
    }
}

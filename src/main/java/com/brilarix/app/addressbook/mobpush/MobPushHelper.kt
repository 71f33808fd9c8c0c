/*
 * Keeps the push registration id and ties pushes to the logged-in account. init must run first;
 * until then getDeviceToken returns an empty string. onLogin sets the alias from
 * IApplication.userName and restarts the push service.
 */
package com.brilarix.app.addressbook.mobpush

import android.content.Context
import com.brilarix.app.addressbook.app.IApplication
import com.mob.pushsdk.MobPush

/**
 * 推送: 设备推送token, 登录后按账号设置别名
 */
object MobPushHelper {
    private var deviceToken = ""

    fun init(context: Context) {
        // Whatever MobPush returns at this moment is cached and is not refreshed later.
        deviceToken = MobPush.getRegistrationId(context)
    }

    fun getDeviceToken(): String = deviceToken

    fun onLogin() {
        MobPush.setAlias(IApplication.userName)
        MobPush.restartPush()
    }
}

/*
 * Writes the user as JSON under the key UserManager reads, but does not update UserManager's
 * in-memory copy.
 */
package com.jalnotix.base.user

import android.content.Context
import com.google.gson.Gson
import com.jalnotix.base.global.appContext

/**
 * 保存当前用户信息
 */
object UserInfoStore {
    fun save(info: UserInfo) {
        appContext().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
            .putString("userInfo", Gson().toJson(info)).apply()
    }
}

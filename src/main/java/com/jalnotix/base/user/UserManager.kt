package com.jalnotix.base.user

import android.content.Context
import com.google.gson.Gson
import com.jalnotix.base.global.appContext

/**
 * 当前登录用户
 */
object UserManager {
    private var user: UserInfo? = null
    private val prefs get() = appContext().getSharedPreferences("user", Context.MODE_PRIVATE)

    /** 保存登录返回的用户信息 */
    fun saveLoginInfo(json: String, userId: String, password: String) {
        val info = Gson().fromJson(json, UserInfo::class.java) ?: UserInfo()
        info.userId = userId
        user = info
        prefs.edit().putString("userInfo", Gson().toJson(info)).apply()
    }

    fun getUser(): UserInfo {
        val current = user ?: prefs.getString("userInfo", null)?.let { Gson().fromJson(it, UserInfo::class.java) } ?: UserInfo()
        user = current
        return current
    }

    fun getUserInfo(): UserInfo = getUser()

    fun getUserId(): String = getUser().userId ?: ""

    fun userInfo(): UserInfo = getUser()
}

class UserInfo {
    var userId: String? = null
    var casCookie: String? = null
    var sessionId: String? = null
    var version: String? = null
    var gustureStatus: String? = null
    var userEntity: UserEntity = UserEntity()

    class UserEntity {
        var empCode: String? = null
        var employee: Employee = Employee()

        class Employee {
            var empName: String? = null
            var jobLevel: String? = null
            var jobName: String? = null
            var mobileNo: String? = null
            var headPhoto: String? = null
            var emailUserName: String? = null
            var gender: String? = null
            var emailPassword: String? = null
        }
    }
}

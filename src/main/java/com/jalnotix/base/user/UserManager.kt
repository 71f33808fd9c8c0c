/*
 * Keeps the logged-in UserInfo in memory and mirrors it as JSON in the "user" preferences. Every
 * read goes through getUser, which tries memory, then storage, then a blank UserInfo, and caches
 * whichever it finds. Saves update both copies, and logout clears both and restarts the app's
 * launch activity.
 */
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
        // Gson returns null for empty text, and a blank UserInfo is used in that case; userId is
        // always overwritten with the given value.
        val info = Gson().fromJson(json, UserInfo::class.java) ?: UserInfo()
        info.userId = userId
        user = info
        prefs.edit().putString("userInfo", Gson().toJson(info)).apply()
    }

    fun saveUserInfo(info: UserInfo) {
        user = info
        prefs.edit().putString("userInfo", Gson().toJson(info)).apply()
    }

    fun getUser(): UserInfo {
        // Even a blank fallback is cached, so later reads return that same object until a save or
        // logout.
        val current = user ?: prefs.getString("userInfo", null)?.let { Gson().fromJson(it, UserInfo::class.java) } ?: UserInfo()
        user = current
        return current
    }

    fun getUserInfo(): UserInfo = getUser()

    fun getUserId(): String = getUser().userId ?: ""

    fun userInfo(): UserInfo = getUser()
    /** 退出登录: 清除用户并回到启动页(登录) */
    fun logout() {
        user = null
        // clear removes every key in the "user" file, including what UserInfoStore wrote.
        prefs.edit().clear().apply()
        val context = appContext()
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            // CLEAR_TASK together with NEW_TASK drops the existing back stack, so the launch
            // activity starts alone.
            it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(it)
        }
    }
    fun getInstance(): UserManager = this

    /** 当前用户工号 */
    val emp: String get() = getUser().userId ?: ""
}

/** 保存修改后的用户信息 */
fun saveUserInfo(info: UserInfo) = UserManager.saveUserInfo(info)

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
            var empCode: String? = null
            var orgName: String? = null
            var empName: String? = null
            var jobLevel: String? = null
            var jobName: String? = null
            var mobileNo: String? = null
            var headPhoto: String? = null
            var emailUserName: String = ""
            var gender: String? = null
            var emailPassword: String? = null
        }
    }
}

/*
 * Exposes the application's device token through one shared instance, giving an empty string when
 * no token is set.
 */
package com.jalnotix.base.utils

import com.brilarix.app.addressbook.app.IApplication

class TokenUtils {
    /** 登录后的设备 token */
    fun token(): String = IApplication.deviceToken ?: ""

    companion object {
        @JvmStatic
        val instance = TokenUtils()
    }
}

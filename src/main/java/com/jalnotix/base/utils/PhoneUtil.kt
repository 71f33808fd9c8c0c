/*
 * Places a call to a number through the current activity; a null or blank number, or no available
 * activity, makes it do nothing.
 */
package com.jalnotix.base.utils

import com.brilarix.app.addressbook.util.CallUtil
import com.jalnotix.base.global.currentActivity

/**
 * 拨打电话
 */
object PhoneUtil {
    @JvmStatic
    fun call(phone: String?) {
        if (phone.isNullOrBlank()) return
        CallUtil.call(currentActivity() ?: return, phone)
    }
}

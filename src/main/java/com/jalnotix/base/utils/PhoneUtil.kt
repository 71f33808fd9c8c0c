package com.jalnotix.base.utils

import android.content.Intent
import android.net.Uri
import com.jalnotix.base.global.appContext
import com.jalnotix.base.global.currentActivity

/**
 * 拨打电话
 */
object PhoneUtil {
    @JvmStatic
    fun call(phone: String?) {
        if (phone.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone"))
        val activity = currentActivity()
        if (activity != null) {
            activity.startActivity(intent)
        } else {
            appContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}

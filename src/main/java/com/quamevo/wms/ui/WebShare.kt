/*
 * Parses a JSON string with title, introduce and url fields and opens the system share chooser
 * with them.
 */
package com.quamevo.wms.ui

import android.content.Intent
import com.jalnotix.base.global.appContext
import com.jalnotix.base.global.getTopActivity
import org.json.JSONObject

/**
 * 页面分享: json {title, introduce, url} 交给系统分享
 */
object WebShare {
    fun share(json: String?) {
        // Null or invalid JSON makes the method return without sharing anything.
        val obj = try { JSONObject(json ?: "") } catch (e: Exception) { return }
        val title = obj.optString("title")
        // Empty fields are dropped before joining, so introduce and url form two lines only when
        // both are present.
        val text = listOf(obj.optString("introduce"), obj.optString("url")).filter { it.isNotEmpty() }.joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, title)
        val context = getTopActivity()
        // Starting an activity from the application context needs the new-task flag, because there
        // is no activity task to join.
        if (context == null) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (context ?: appContext()).startActivity(chooser)
    }
}

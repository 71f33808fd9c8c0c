/*
 * Runs a single AMap location fix. Inside the listener the client is stopped and destroyed, and
 * the result string is passed to the callback on the activity's UI thread.
 */
package com.brilarix.app.addressbook.util

import android.app.Activity
import com.amap.api.location.AMapLocationClient
import org.json.JSONObject

/**
 * 单次定位: 定位成功后回调 {"latitude","longitude","address"}, 失败时回调空字符串
 */
object LocationUtil {
    fun requestLocation(activity: Activity, callback: (String) -> Unit) {
        val client = AMapLocationClient(activity.applicationContext)
        client.setLocationListener { location ->
            client.stop()
            client.onDestroy()
            // errorCode 0 means success, and a null address is stored as an empty string.
            val result = if (location != null && location.errorCode == 0) {
                JSONObject().put("latitude", location.latitude).put("longitude", location.longitude)
                    .put("address", location.address ?: "").toString()
            } else ""
            // runOnUiThread delivers the result on the main thread, so the callback may touch
            // views.
            activity.runOnUiThread { callback(result) }
        }
        client.start()
    }
}

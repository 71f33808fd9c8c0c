/*
 * Runs one AMap location request per locate call; options() returns a new instance each time.
 */
package com.jalnotix.base.location

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.jalnotix.base.global.appContext

/**
 * 单次定位: locate 回调一次定位结果, 失败时为 null
 */
class LocationProvider private constructor() {
    fun locate(onResult: (AMapLocation?) -> Unit) {
        val client = AMapLocationClient(appContext())
        client.setLocationListener { location ->
            client.stopLocation()
            client.onDestroy()
            onResult(if (location != null && location.errorCode == 0) location else null)
        }
        client.startLocation()
    }

    companion object {
        @JvmStatic
        fun options() = LocationProvider()
    }
}

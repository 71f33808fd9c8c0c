/*
 * Request for the national clock-in setting; Response holds a department code, an area name and
 * coordinates.
 */
package com.brilarix.setting.api

import com.hjq.http.config.IRequestApi

/**
 * 全国打卡设置: 用户可设置打卡地点的部门
 */
class LocationMarkApi : IRequestApi {
    override fun getApi() = "/dpm-management/clock_locationMark.action"

    class Response {
        var deptCode: String? = null
        var areaName: String? = null
        var latitude: Double = 0.0
        var longitude: Double = 0.0
    }
}

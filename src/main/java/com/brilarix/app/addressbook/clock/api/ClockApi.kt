/*
 * Clock-in and clock-out requests that carry the position, plus the response they share, which
 * holds the server's time and whether yesterday's clock-out is still open.
 */
package com.brilarix.app.addressbook.clock.api

import com.hjq.http.config.IRequestApi

/**
 * 上班打卡
 */
class ClockInApi(val latitude: Double, val longitude: Double) : IRequestApi {
    override fun getApi() = "/dpm-management/clock_clockIn.action"
}

/**
 * 下班打卡; day 为 yesterday 时记为昨日下班
 */
class ClockOutApi(val latitude: Double, val longitude: Double, val day: String) : IRequestApi {
    override fun getApi() = "/dpm-management/clock_clockOut.action"
}

class ClockResponse {
    var time: String? = null
    var yesterdayOpen = false
}

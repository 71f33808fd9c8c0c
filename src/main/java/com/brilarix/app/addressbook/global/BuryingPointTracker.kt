/*
 * Sends a monitor log through OkHttpUtils when the point id is non-null and non-empty; otherwise
 * nothing is sent.
 */
package com.brilarix.app.addressbook.global

import com.brilarix.app.addressbook.util.OkHttpUtils

/**
 * 埋点: 打开应用时按应用的埋点编号上报使用记录
 */
object BuryingPointTracker {
    fun track(buryingPoint: String?, name: String?) {
        if (!buryingPoint.isNullOrEmpty()) {
            OkHttpUtils.sendMonitorLog(buryingPoint)
        }
    }
}

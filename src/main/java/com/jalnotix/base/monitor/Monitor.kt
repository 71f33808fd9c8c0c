/*
 * Static entry that forwards a monitoring event type to OkHttpUtils.sendMonitorLog.
 */
package com.jalnotix.base.monitor

import com.brilarix.app.addressbook.util.OkHttpUtils

/**
 * 埋点上报 (监控日志)
 */
class Monitor {
    companion object {
        @JvmStatic
        fun report(monitorType: String) = OkHttpUtils.sendMonitorLog(monitorType)
    }
}

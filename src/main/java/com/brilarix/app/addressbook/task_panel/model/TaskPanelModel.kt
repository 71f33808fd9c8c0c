/*
 * Requests the holiday marks for one year and month and passes the parsed data to the callback. A
 * null body calls nothing, and a failure is only logged, so the callback fires at most once and
 * never on error.
 */
package com.brilarix.app.addressbook.task_panel.model

import app.log.error.ErrorLogger
import com.alibaba.fastjson.JSONObject
import com.brilarix.app.addressbook.bean.CalendarHolidaySchemeData
import com.brilarix.app.addressbook.http.GsonHttp
import com.brilarix.app.addressbook.http.HttpType

/**
 * 任务面板日历: 某月的假日标记
 */
object TaskPanelModel {

    @JvmStatic
    fun requestHolidays(year: Int, month: Int, callback: (CalendarHolidaySchemeData) -> Unit) {
        val data = JSONObject()
        data["year"] = year
        data["month"] = month
        GsonHttp.request(HttpType.TASK_HOLIDAYS, data, object : GsonHttp.CallBack<CalendarHolidaySchemeData> {
            override fun onSuccess(type: HttpType, response: CalendarHolidaySchemeData?, msg: String) {
                response?.let(callback)
            }

            override fun onFailure(type: HttpType, e: Exception, msg: String) {
                ErrorLogger.log(e)
            }
        })
    }
}

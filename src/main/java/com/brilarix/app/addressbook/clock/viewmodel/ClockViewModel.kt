package com.brilarix.app.addressbook.clock.viewmodel

/**
 * 上下班打卡 (ClockBindingImpl 的两个按钮)
 */
class ClockViewModel {
    fun clockIn(latitude: Double, longitude: Double) {}
    fun clockOut(latitude: Double, longitude: Double) {}
}

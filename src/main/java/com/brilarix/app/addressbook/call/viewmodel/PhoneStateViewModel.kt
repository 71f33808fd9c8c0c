package com.brilarix.app.addressbook.call.viewmodel

/**
 * 来电信息浮窗的数据 (CallerInfoBrilarixBinding)
 */
class PhoneStateViewModel

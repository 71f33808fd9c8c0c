/*
 * Request for the personal center data. Response is an observable bean carrying profile, vacation
 * and point values, level fields and a list of web entries.
 */
package com.brilarix.mine.api

import androidx.databinding.BaseObservable
import com.hjq.http.config.IRequestApi

/**
 * 个人中心信息
 */
class SettingInfoApi : IRequestApi {
    override fun getApi() = "/dpm-management/personal_settingInfo.action"

    class Response : BaseObservable() {
        var empCode: String? = null
        var empName: String? = null
        var headPhoto: String? = null
        var orgName: String? = null
        var gender: String? = null
        /**
         * Non-null strings default to empty, so text built from them shows nothing instead of
         * "null" when the server omits a value.
         */
        var vacationBalance: String = ""
        var myIntegralValue: String = ""
        var myAdminPoints: String = ""
        var myBusinessPoints: String = ""
        var isManager: Boolean = false
        var integralTextSize: Int = 0
        var honorLevel: String = ""
        var levelName: String = ""
        var level: String = ""
        var myIntegralUrl: String? = null
        var myIntegralPointValue: String? = null
        var myIntegralPointName: String? = null
        var honorCenterUrl: String? = null
        /**
         * Defaults to an empty list, so callers can iterate without a null check.
         */
        var webList: MutableList<WebItem> = mutableListOf()
    }

    /** 个人中心的网页入口 */
    class WebItem {
        var name: String? = null
        var url: String? = null
        var showDivider: Boolean = true
    }
}

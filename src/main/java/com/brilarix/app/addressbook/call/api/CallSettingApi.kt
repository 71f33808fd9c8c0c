/*
 * Request descriptions for the caller-display settings endpoints. The upload request sends five
 * boolean flags as its properties. The download response holds the saved flags, a number-library
 * version string and a list of callers, each with a phone, a name and an organization name.
 */
package com.brilarix.app.addressbook.call.api

import com.hjq.http.config.IRequestApi

/**
 * 来电显示设置: 上传五个开关
 */
class CallSettingApi(
    val notify: Boolean,
    val autoSync: Boolean,
    val preview: Boolean,
    val backup: Boolean,
    val encrypt: Boolean
) : IRequestApi {
    override fun getApi() = "/dpm-management/callSetting_upload.action"
}

/**
 * 来电显示设置: 下载已上传的开关与号码库
 */
class CallSettingDownloadApi : IRequestApi {
    override fun getApi() = "/dpm-management/callSetting_download.action"

    class Response {
        var setting: Setting? = null
        var version: String? = null
        var callers: List<Caller>? = null
    }

    class Setting {
        var notify = false
        var autoSync = false
        var preview = false
        var backup = false
        var encrypt = false
    }

    class Caller {
        var phone: String? = null
        var name: String? = null
        var orgName: String? = null
    }
}

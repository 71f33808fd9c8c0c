package com.brilarix.app.addressbook.bean

import java.io.Serializable

/**
 * 邮件: 列表、详情、草稿共用
 */
data class DpmMailBean(
    var emailId: String = "",
    var sender: String = "",
    var toEmail: String = "",
    var ccEmail: String = "",
    var subject: String? = "",
    var receiveTime: String? = "",
    var content: String? = "",
    var receiver: String = "",
    var cc: String? = "",
    var attachments: List<DpmMailAttachBean>? = null,
    var ccEmployeeVOBeanList: List<String> = emptyList(),
    var toEmployeeVOBeanList: List<String> = emptyList(),
    var hasAttachments: Boolean = false,
    var read: Boolean = false,
    var check: Boolean = false,
    var ischeck: Boolean = false,
) : Serializable

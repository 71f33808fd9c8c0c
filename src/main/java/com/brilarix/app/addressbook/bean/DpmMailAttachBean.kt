package com.brilarix.app.addressbook.bean

import java.io.Serializable

/**
 * 邮件附件, attachmentUrl 中最后一个 @ 之后为文件名
 */
data class DpmMailAttachBean(
    var id: String = "",
    var attachmentUrl: String = "",
) : Serializable

/*
 * Request that uploads the avatar image, sending file and fileFileName as its fields.
 */
package com.brilarix.mine.api

import com.hjq.http.config.IRequestApi
import java.io.File

/**
 * 上传头像, 回复 data 为头像地址
 */
class UploadUserFaceApi : IRequestApi {
    override fun getApi() = "/dpm-management/user_uploadFace.action"

    var fileFileName: String? = null
    var file: File? = null
}

/*
 * Downloads a mail attachment with OkHttp, sending the given params as query parameters and the
 * user's id, CAS cookie and session id as headers. The body is read in full on OkHttp's callback
 * thread. A failed status, or a JSON body with a non-zero errorCode, becomes a toast on the main
 * thread. Otherwise the bytes are written under the download directory, named after the tail of
 * attachmentUrl, and FileOpenActivity is started on the main thread.
 */
package com.brilarix.app.addressbook.file

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.brilarix.app.addressbook.extension.showAppToast
import com.brilarix.app.addressbook.net.NetConstants
import com.brilarix.app.addressbook.util.AppConfig
import com.google.gson.JsonParser
import com.jalnotix.base.global.getContext
import com.jalnotix.base.user.UserManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * 邮件附件: 下载到 [AppConfig.downloadPath] 后在 [FileOpenActivity] 中打开
 */
object FileModel {
    /**
     * Callbacks run off the main thread, so every toast and the activity start are posted through
     * this handler.
     */
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun downloadAttachment(params: Map<String, String>) {
        val url = NetConstants.MAIL_ATTACHMENT_URL.toHttpUrl().newBuilder()
        params.forEach { (key, value) -> url.addQueryParameter(key, value) }
        val user = UserManager.userInfo()
        val request = Request.Builder().url(url.build())
            .header("userId", user.userId ?: "")
            .header("casCookie", user.casCookie ?: "")
            .header("sessionId", user.sessionId ?: "")
            .build()
        // Takes what follows the last @, then the last slash and the last backslash, so a@b/c.pdf
        // gives c.pdf.
        val name = (params["attachmentUrl"] ?: "").substringAfterLast("@").substringAfterLast('/').substringAfterLast('\\')
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { showAppToast("附件下载失败") }
            }

            override fun onResponse(call: Call, response: Response) {
                val bytes = response.body?.bytes() ?: ByteArray(0)
                // Only a successful response is checked for an error body; a failed status uses
                // the generic text.
                val error = if (response.isSuccessful) serverError(String(bytes)) else "附件下载失败"
                if (error != null) {
                    main.post { showAppToast(error) }
                    return
                }
                val dir = File(AppConfig.downloadPath)
                dir.mkdirs()
                val file = File(dir, name)
                // Rejects a name that resolves outside the download directory, such as .., before
                // anything is written.
                if (file.canonicalFile.parentFile != dir.canonicalFile) {
                    main.post { showAppToast("附件下载失败") }
                    return
                }
                file.writeBytes(bytes)
                main.post {
                    val context = getContext()
                    val intent = Intent(context, FileOpenActivity::class.java).putExtra(FileOpenActivity.PATH, file.absolutePath)
                    // Starting an activity from a non-activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
        })
    }

    /** 服务端以 {errorCode, errorMessage} 回复的失败 */
    private fun serverError(text: String): String? {
        // A body that is not a JSON object, or has no errorCode, is treated as the file itself. An
        // errorCode of 0 means success; any other code returns errorMessage or the generic failure
        // text.
        val json = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return null
        val code = json.get("errorCode")?.asString ?: return null
        return if (code == "0") null else json.get("errorMessage")?.asString ?: "附件下载失败"
    }
}

/*
 * Wraps the email calls made through emailService() in one stateless object. Each method builds a
 * request, attaches a success handler with chain and an error handler with onError, and turns the
 * outcome into a callback value or a toast or error message. Success paths usually replace missing
 * data with a default, such as an empty bean, an empty list, code 0 or "成功". verifyEmailPassword
 * also writes the password into the stored user info, and saveDraft builds a multipart form from
 * session data and files. Every call goes through ?., so if emailService() returns null for a
 * request, no callback runs.
 */
package com.brilarix.app.addressbook.email.model

import android.view.View
import com.alibaba.fastjson.JSON
import com.brilarix.app.addressbook.bean.DpmMailBean
import com.brilarix.app.addressbook.bean.MailSenderInfo
import com.brilarix.app.addressbook.email.MailType
import com.brilarix.app.addressbook.email.data.EmailCenterHomeDataData
import com.brilarix.app.addressbook.email.emailService
import com.brilarix.app.addressbook.extension.showAppToast
import com.jalnotix.base.http.config.ServerConfig
import com.jalnotix.base.http.err.HttpErr
import com.jalnotix.base.http.retrofit.RequestOldConfig
import com.jalnotix.base.http.retrofit.ResponseHandlerOld
import com.jalnotix.base.http.retrofit.RetrofitErrors
import com.jalnotix.base.user.UserInfoStore
import com.jalnotix.base.user.UserManager
import com.jalnotix.base.utils.TokenUtils
import com.ret.ex.RequestOptions
import com.ret.ex.chain
import foundation.network.base.data.sign.SignatureHelper
import foundation.network.client.api.options.encode
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 邮件模型层
 * 负责邮件相关的网络请求和业务逻辑
 */
object EmailModel {

    /**
     * 获取邮件详情
     */
    @JvmStatic
    fun getEmailDetail(emailId: String, type: Int, onResult: (bean: DpmMailBean) -> Unit) {
        // type is sent as a string. On success the callback always gets a bean, an empty
        // DpmMailBean if data is missing, and the failure message is shown only when type is not
        // 2.
        emailService().getEmailDetail(emailId, type.toString())
            ?.chain {
                val bean = it.body()?.data
                onResult(bean ?: DpmMailBean())
                // 处理错误提示逻辑
                if (bean == null && type != 2) {
                    HttpErr.showError("获取邮件详情失败")
                }
            }
            ?.onError {
                // For type 2 the error path only toasts and never calls onResult, so the caller
                // gets no callback. Other types get an empty bean plus the error.
                if (type == 2) {
                    showAppToast(it.message)
                } else {
                    onResult(DpmMailBean())
                    HttpErr.showError(it.message)
                }
            }
    }

    /**
     * 获取邮件数量数据
     */
    @JvmStatic
    fun getEmailCountData(onResult: (EmailCenterHomeDataData?) -> Unit) {
        emailService().getEmailCountData()
            ?.chain {
                // A missing body still yields a fresh data object, so null reaches the caller only
                // from onError and marks a failed request.
                onResult(it.body()?.data ?: EmailCenterHomeDataData())
            }
            ?.onError {
                onResult(null)
                showAppToast(it.message)
            }
    }

    /**
     * 验证邮箱密码
     */
    @JvmStatic
    fun verifyEmailPassword(anchor: View, password: String, onResult: (Int) -> Unit) {
        emailService().verifyEmailPassword(password = password)?.chain {
            // A missing body or errorCode becomes 0.
            val code = it.body()?.errorCode ?: 0
            onResult(code)
            // 保存密码到用户信息
            val data = UserManager.userInfo()
            data.userEntity.employee.emailPassword = password
            UserInfoStore.save(data)
        }?.onError {
            // Only codes 5 and 3 reach the caller. For example, an error code "5" becomes 5 and
            // calls onResult(5). Any other code, including an absent one mapped to 0, only toasts
            // and gives no callback.
            val code = RetrofitErrors.errorCode(it)?.toInt() ?: 0
            if (code == 5 || code == 3) {
                onResult(code)
            } else {
                showAppToast(it.message)
            }
        }?.execute(anchor = anchor)
    }

    /**
     * 获取邮件阅读状态
     */
    @JvmStatic
    fun getEmailStatus(onResult: (Int) -> Unit) {
        emailService().getEmailStatus()?.chain {
            onResult(it.body()?.errorCode ?: 0)
        }?.onError {
            val code = RetrofitErrors.errorCode(it)?.toInt() ?: 0
            // Failure codes 1 and 2 pass through. Every other failure becomes 99 with an error
            // shown, so onResult is always called; a failure with no code goes 0 to 99.
            if (code == 1 || code == 2) {
                onResult(code)
            } else {
                onResult(99)
                HttpErr.showError(it.message)
            }
        }?.execute()
    }

    /**
     * 上传邮件阅读状态
     */
    @JvmStatic
    fun reportEmailReadStatus(emailId: String, onResult: (Int) -> Unit) {
        emailService().reportEmailReadStatus(emailId = emailId)?.chain {
            onResult(it.body()?.errorCode ?: 0)
        }?.onError {
            // A failure reports 0, the same value as a success without errorCode, so the caller
            // cannot tell them apart.
            onResult(0)
        }
    }

    /**
     * 回复邮件
     */
    @JvmStatic
    fun replyEmail(map: Map<String, String>, onSuccess: () -> Unit) {
        // The response body is ignored; success only triggers onSuccess and errors only toast.
        emailService().replyEmail(map)
            ?.chain { onSuccess() }
            ?.onError { showAppToast(it.message) }
            ?.execute(false)
    }

    /**
     * 转发邮件
     */
    @JvmStatic
    fun forwardEmail(map: Map<String, String>, onSuccess: () -> Unit) {
        emailService().forwardEmail(map)
            ?.chain { onSuccess() }
            ?.onError { showAppToast(it.message) }
            ?.execute(false)
    }

    /**
     * 删除普通邮件，options 为空时使用 RequestOldConfig().config(4)
     */
    @JvmStatic
    @JvmOverloads
    fun deleteEmail(
        emailId: String,
        options: String? = null,
        onSuccess: () -> Unit,
    ) {
        // A null options value falls back to config(4), while deleteEmailOther passes config(2)
        // explicitly.
        emailService().deleteEmail(emailId, options ?: RequestOldConfig().config(4))
            ?.chain { onSuccess() }
            ?.onError { showAppToast(it.message) }
            ?.execute()
    }

    /**
     * 删除邮件，trash 为 true 时按回收站邮件删除
     */
    @JvmStatic
    fun deleteEmailOther(emailId: String, trash: Boolean = false, onSuccess: () -> Unit) {
        // Non-trash deletes go through deleteEmail with config(2); trash deletes use the separate
        // deleteTrashEmail endpoint.
        if (trash == false) {
            deleteEmail(emailId, RequestOldConfig().config(2), onSuccess)
        } else {
            emailService().deleteTrashEmail(emailId)
                ?.chain { onSuccess() }
                ?.onError { showAppToast(it.message) }
                ?.execute()
        }
    }

    /**
     * 删除邮件，回收站、草稿邮件按回收站邮件删除
     */
    fun deleteEmailOther(emailId: String, mailType: MailType, onSuccess: () -> Unit) {
        // TRASH and DRAFT use the trash endpoint, and every other MailType uses deleteEmail with
        // config(2). Unlike the Boolean overload, this one has no @JvmStatic.
        if (mailType != MailType.TRASH && mailType != MailType.DRAFT) {
            deleteEmail(emailId, RequestOldConfig().config(2), onSuccess)
            return
        }
        emailService().deleteTrashEmail(emailId)
            ?.chain { onSuccess() }
            ?.onError { showAppToast(it.message) }
            ?.execute()
    }

    /**
     * 保存草稿
     */
    @JvmStatic
    fun saveDraft(
        info: MailSenderInfo,
        files: Array<File>?,
        url: String,
        onSuccess: (String) -> Unit,
    ) {
        val ud = UserManager.userInfo()
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The user fields are read at call time and serialized with info by fastjson into the
        // single sendInfo form field.
        val sendInfoMap = mutableMapOf<String, Any?>()
        sendInfoMap["mailSenderInfo"] = info
        sendInfoMap["userId"] = ud.userId
        sendInfoMap["token"] = TokenUtils.instance.token()
        sendInfoMap["casCookie"] = ud.casCookie
        sendInfoMap["sessionId"] = ud.sessionId
        val sendInfoJson = JSON.toJSONString(sendInfoMap)
        multipart.addFormDataPart("sendInfo", sendInfoJson)
        // Parts are named file0, file1 and so on in array order; a null or empty array sends only
        // sendInfo.
        var fileKey = 0
        files?.forEach { file ->
            val requestBody = file.asRequestBody(MultipartBody.FORM)
            multipart.addFormDataPart("file$fileKey", file.name, requestBody)
            fileKey++
        }
        // The options carry the handler class name, signature(1), the drafts URL built from
        // baseUrl and the caller's url, encoded into the ext string sent with the form.
        val defaultData = RequestOptions(
            ResponseHandlerOld::class.java.name,
            SignatureHelper.signature(1),
            ServerConfig.baseUrl() + "dpm-management/email_saveDrafts.action",
            url
        )
        val ext = defaultData.encode()
        emailService().saveDraft(multipart.build(), ext)?.chain {
            // A missing result becomes "成功".
            val result = it.body()?.result?.toString() ?: "成功"
            onSuccess(result)
        }?.onError {
            showAppToast(it.message)
        }?.execute(false)
    }

    /**
     * 搜索邮件
     */
    @JvmStatic
    fun searchEmail(keyword: String?, emailType: String? = null, onResult: (list: MutableList<DpmMailBean>) -> Unit) {
        emailService().searchEmail(keyword, emailType)?.chain {
            // Null entries are dropped and missing data gives an empty list; a failure also yields
            // an empty list plus a toast.
            val list = it.body()?.data?.filterNotNull()?.toMutableList() ?: mutableListOf()
            onResult(list)
        }?.onError {
            onResult(mutableListOf())
            showAppToast(it.message)
        }
    }

}

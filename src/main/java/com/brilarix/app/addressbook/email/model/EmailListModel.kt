/*
 * Loads mail lists and search results over Retrofit calls, and reopens a draft in the compose
 * screen. Each fetch first cancels every earlier call of its own kind, kept in emailCalls or
 * searchCalls. It then adds its new call and removes it again on success or error. Callers always
 * receive a non-null list: an empty result posts a HttpErr code, a non-empty one clears it, and
 * cancel or closed-socket failures are dropped silently.
 */
package com.brilarix.app.addressbook.email.model

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.brilarix.app.addressbook.activity.SendEmailActivity
import com.brilarix.app.addressbook.bean.DpmMailBean
import com.brilarix.app.addressbook.bean.EmployeeVOBean
import com.brilarix.app.addressbook.bean.MailSenderInfo
import com.brilarix.app.addressbook.email.MailType
import com.brilarix.app.addressbook.email.RequestOptionsFactory
import com.brilarix.app.addressbook.email.emailService
import com.brilarix.app.addressbook.email.viewmodel.EmailListViewModel
import com.jalnotix.base.global.getContext
import com.jalnotix.base.global.startForResult
import com.jalnotix.base.http.err.HttpErr
import com.jalnotix.base.http.model.HttpDataOld
import com.jalnotix.base.http.retrofit.RequestOldConfig
import com.ret.ex.onSuccess
import retrofit2.Call

/**
 * 邮件列表数据模型
 */
class EmailListModel {

    // 缓存当前的请求，以便取消
    private val emailCalls: MutableList<Call<HttpDataOld<MutableList<DpmMailBean?>?>?>?> = mutableListOf<Call<HttpDataOld<MutableList<DpmMailBean?>?>?>?>()
    /**
     * Searches keep their own list, so a search never cancels a list load and a list load never
     * cancels a search.
     */
    private val searchCalls: MutableList<Call<HttpDataOld<MutableList<DpmMailBean?>?>?>?> = mutableListOf<Call<HttpDataOld<MutableList<DpmMailBean?>?>?>?>()

    /**
     * 判断是否是取消/Socket关闭错误
     */
    private fun isCancelOrSocketClosed(e: Throwable): Boolean {
        // Matching is by substring, so any message containing one of these phrases counts; a null
        // message gives false.
        return e.message?.contains("Canceled") == true || 
               e.message?.contains("Socket closed") == true || 
               e.message?.contains("Socket is closed") == true
    }

    /**
     * 草稿转发
     */
    fun draftToSendEmail(emailId: String, onResult: (MailSenderInfo)-> Unit) {
        // The destructuring is positional: the third and fourth fields are the To and Cc address
        // strings, the fifth and seventh are subject and content, and the last two are the Cc and
        // To name lists.
        EmailModel.getEmailDetail(emailId, 2) { (_, _, toEmail, ccEmail, subject, _, content, _, _, _, ccEmployeeVOBeanList, toEmployeeVOBeanList) ->
            val intent = Intent(getContext(), SendEmailActivity::class.java)

            if (!ccEmail.isBlank() && ccEmployeeVOBeanList.isNotEmpty()) {
                val csList = ArrayList<EmployeeVOBean>()
                val emails = ccEmail.split(";")
                // Addresses joined by ";" are paired with names by index. "a@x;b@x" with two names
                // gives two beans; with one name, no pairs are built and an empty list is still
                // put.
                if (emails.size == ccEmployeeVOBeanList.size) {
                    ccEmployeeVOBeanList.forEachIndexed { index, name ->
                        val mailAddress = emails[index]
                        csList.add(EmployeeVOBean(name, mailAddress))
                    }
                }
                intent.putExtra("employeevobean_cs_list", csList)
            }
            // To recipients are paired the same way as Cc.
            if (!TextUtils.isEmpty(toEmail) && toEmployeeVOBeanList.isNotEmpty()) {
                val toList = ArrayList<EmployeeVOBean>()
                val emails = toEmail.split(";")
                if (emails.size == toEmployeeVOBeanList.size) {
                    toEmployeeVOBeanList.forEachIndexed { index, name ->
                        val mailAddress = emails[index]
                        toList.add(EmployeeVOBean(name, mailAddress))
                    }
                }
                intent.putExtra("employeevobean_list", toList)
            }
            intent.putExtra("subject_email", subject)
            intent.putExtra("content_email", content)
            intent.putExtra("isDrafts", false)
            // Only a result whose code equals MailType.DRAFT.type hands a MailSenderInfo to
            // onResult. Other results, or a missing extra, do nothing.
            startForResult(intent, 123) { requestCode, resultCode, data ->
                if (requestCode == 123 && resultCode == MailType.DRAFT.type) {
                    val mailSenderInfo = data?.getSerializableExtra("mailSenderInfo") as? MailSenderInfo
                    mailSenderInfo?.let { onResult(it)}
                }
            }
        }
    }

    /**
     * 获取邮件列表
     */
    fun getOtherEmailList(
        viewModel: EmailListViewModel,
        loading: Boolean = false,
        onResult: (list: MutableList<DpmMailBean>) -> Unit
    ) {
        val url = viewModel.mailType().url
        val pageIndex = viewModel.pageIndex()
        val searchText = viewModel.searchText()
        // Every earlier list call is cancelled, so only the newest page or filter can reach
        // onResult.
        emailCalls.forEach {
            it?.cancel()
        }
        val api = emailService().getEmailList(RequestOldConfig().config(RequestOptionsFactory.getOptions(url)), pageIndex.toString(), searchText)
        // The call is added before its callbacks can run, so both the success and error paths find
        // and remove it.
        emailCalls.add(api) // 缓存当前请求，以便取消

        api?.let {
            onSuccess(api, {
                emailCalls.remove(api)
                val response = it.body()?.data
                val data: MutableList<DpmMailBean> = response?.filterNotNull()?.toMutableList() ?: mutableListOf<DpmMailBean>()
                // An empty page posts NO_DATA rather than an error, so the UI can show an empty
                // state.
                if (data.isEmpty()) {
                    HttpErr.Companion.postError("没有邮件", HttpErr.NO_DATA)
                } else {
                    HttpErr.Companion.clear()
                }
                onResult(data)
            })?.onError({ e ->
                emailCalls.remove(api)
                // A cancelled earlier call would otherwise deliver an empty list that could
                // overwrite the newer request's result.
                if (!isCancelOrSocketClosed(e)) {
                        onResult(mutableListOf<DpmMailBean>())
                        HttpErr.Companion.postMessage(e.message)
                    }
            })?.also {
                if (loading) {
                    val activity = viewModel.view()
                    // The loading indicator is attached to the Activity's decor view. If the view
                    // is not an Activity, null is passed instead.
                    it.withLoading(view = activity?.takeIf { it is Activity }?.let { (it as Activity).window?.decorView })
                }
            }
        }
    }

    /**
     * 搜索邮件
     */
    fun searchEmail(keyword: String?, emailType: String?, onResult: (list: MutableList<DpmMailBean>) -> Unit) {
        // Unlike getOtherEmailList, the new call is created before the cancel loop. It is not yet
        // in searchCalls, so the loop cannot cancel it.
        val api = emailService().searchEmail(keyword, emailType)
        searchCalls.forEach {
            it?.cancel()
        }
        searchCalls.add(api) // 缓存当前请求，以便取消
        api?.let {
            onSuccess(it, {
                searchCalls.remove(api)
                val response = it.body()?.data
                val data: MutableList<DpmMailBean> = response?.filterNotNull()?.toMutableList() ?: mutableListOf<DpmMailBean>()
                if(data.isEmpty()) {
                    HttpErr.Companion.postError("没有搜到邮件", HttpErr.NO_SEARCH_RESULT)
                } else {
                    HttpErr.Companion.clear()
                }
                onResult(data)
            })?.onError({
                searchCalls.remove(api)
                // Errors other than cancellation report an empty list and post the message.
                if (!isCancelOrSocketClosed(it)) {
                    onResult(mutableListOf<DpmMailBean>())
                    HttpErr.Companion.postMessage(it.message)
                }
            })
        }
    }
}

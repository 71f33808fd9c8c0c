/*
 * Loads notices of one type from NOTICE_LIST_URL and passes the parsed list to a callback on the
 * main thread. The request is queued through OkHttpUtils, and the reply is parsed with Gson into
 * NoticemessageBean.
 */
package com.brilarix.app.addressbook.message

import android.os.Handler
import android.os.Looper
import com.brilarix.app.addressbook.message.bean.NoticemessageBean
import com.brilarix.app.addressbook.net.NetConstants
import com.brilarix.app.addressbook.util.OkHttpUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * 通知消息的请求
 */
object MessageModel {
    /**
     * One main-thread handler is shared by every call.
     */
    private val main = Handler(Looper.getMainLooper())

    /**
     * 取某类通知, 在主线程回调; 请求失败或 errorCode 非 0 时不回调
     */
    @JvmStatic
    fun fetchNotices(type: String, callback: (@JvmSuppressWildcards List<NoticemessageBean.DataBean>) -> Unit) {
        OkHttpUtils.buildGetCall(NetConstants.NOTICE_LIST_URL, hashMapOf("type" to type)).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                // Gson returns null for a null body, and parse errors also become null; in both
                // cases the call returns without invoking the callback.
                val bean = try {
                    Gson().fromJson(response.body?.string(), NoticemessageBean::class.java)
                } catch (e: JsonParseException) {
                    null
                } ?: return
                if (bean.errorCode == 0) {
                    // A null data field becomes an empty list, so the callback always gets a
                    // non-null list.
                    main.post { callback(bean.data ?: emptyList()) }
                }
            }
        })
    }
}

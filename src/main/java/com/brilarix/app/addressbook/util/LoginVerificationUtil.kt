/*
 * Shows a new-device verification dialog on the UI thread. The user asks for an SMS code and
 * enters it, and the code is posted together with the user id and device id. When the reply has
 * errorCode 0, the dialog closes and onVerified runs. Both requests go through post, which sends
 * form fields asynchronously with OkHttp and parses the body into Result with fastjson. It returns
 * that Result, or null on failure, through the main-looper Handler. All calls share one
 * OkHttpClient and one Handler.
 */
package com.brilarix.app.addressbook.util

import android.app.Activity
import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.brilarix.app.addressbook.R
import com.brilarix.app.addressbook.bean.Result
import com.brilarix.app.addressbook.kit.DeviceIdHelper
import com.brilarix.app.addressbook.net.NetConstants
import com.jalnotix.base.user.UserManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 新设备登录验证: 发送短信验证码, 验证通过后绑定本设备再登录
 */
object LoginVerificationUtil {
    private val client = OkHttpClient()
    /**
     * OkHttp callbacks run on background threads, and this handler moves each result onto the main
     * thread, where the views are updated.
     */
    private val main = Handler(Looper.getMainLooper())

    fun verify(activity: Activity, onVerified: () -> Unit) {
        activity.runOnUiThread { showDialog(activity, onVerified) }
    }

    private fun showDialog(activity: Activity, onVerified: () -> Unit) {
        val view = activity.layoutInflater.inflate(R.layout.dialog_login_verify, null)
        val tip = view.findViewById<TextView>(R.id.tv_verify_tip)
        val codeInput = view.findViewById<EditText>(R.id.et_verify_code)
        // A missing userId is sent as an empty string.
        val userId = UserManager.getUser().userId ?: ""
        val equipmentId = DeviceIdHelper.getDeviceId(activity)
        // Both buttons get null listeners here so that the positive button can be given its own
        // listener after show; the default listener would close the dialog even for an empty or
        // wrong code.
        val dialog = AlertDialog.Builder(activity)
            .setTitle("新设备登录验证")
            .setView(view)
            .setNegativeButton("取消", null)
            .setPositiveButton("验证", null)
            .create()
        view.findViewById<TextView>(R.id.tv_send_code).setOnClickListener {
            // Any reply with a message shows the server's text; with no response or an unparsable
            // body, the local fallback text is shown.
            post(NetConstants.DEVICE_SEND_CODE_URL, mapOf("userId" to userId, "equipmentId" to equipmentId)) { result ->
                tip.text = result?.errorMessage ?: "验证码发送失败"
            }
        }
        // getButton returns null until the dialog is shown, so the positive listener is attached
        // in OnShowListener.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val code = codeInput.text.toString().trim()
                if (code.isEmpty()) {
                    Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                post(NetConstants.DEVICE_VERIFY_URL, mapOf("userId" to userId, "equipmentId" to equipmentId, "code" to code)) { result ->
                    if (result?.errorCode == 0) {
                        dialog.dismiss()
                        onVerified()
                    } else {
                        tip.text = result?.errorMessage ?: "验证失败,请重试"
                    }
                }
            }
        }
        dialog.show()
    }

    private fun post(url: String, params: Map<String, String>, onResult: (Result<*>?) -> Unit) {
        // Each map entry becomes one form field.
        val body = FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v) } }.build()
        client.newCall(Request.Builder().url(url).post(body).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { onResult(null) }
            }

            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    // A body that fails to parse becomes null instead of throwing on the OkHttp
                    // thread.
                    JSON.parseObject(response.body?.string(), Result::class.java)
                } catch (e: Exception) {
                    null
                }
                main.post { onResult(result) }
            }
        })
    }
}

// Stand-in for the Retrofit call extension (com.ret.ex): chained callbacks, request options and their interceptor, on served Retrofit/okhttp.
package com.ret.ex

import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import android.view.View
import com.jalnotix.base.global.getTopActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 一次请求: 成功与失败回调都在主线程; 没有调用 execute 时在下一轮主线程消息中自动发出
 */
class Chain<T>(private val call: Call<T>, private val success: (Response<T>) -> Unit) {
    private val main = Handler(Looper.getMainLooper())
    private var error: ((Throwable) -> Unit)? = null
    private var loadingView: View? = null
    private var started = false

    init {
        main.post { execute(loadingView != null, loadingView) }
    }

    fun onError(block: (Throwable) -> Unit): Chain<T> {
        error = block
        return this
    }

    fun withLoading(view: View?): Chain<T> {
        loadingView = view
        return this
    }

    @JvmOverloads
    fun execute(loading: Boolean = true, anchor: View? = null) {
        if (started) return
        started = true
        val context = anchor?.context ?: if (loading) getTopActivity() else null
        val dialog = if (loading && context != null) ProgressDialog.show(context, null, "加载中...") else null
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                main.post {
                    dialog?.dismiss()
                    if (response.isSuccessful) {
                        success(response)
                    } else {
                        error?.invoke(ApiException(response.code().toString(), "服务器请求失败"))
                    }
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                main.post {
                    dialog?.dismiss()
                    error?.invoke(t)
                }
            }
        })
    }
}

fun <T> Call<T>.chain(block: (Response<T>) -> Unit): Chain<T> = Chain(this, block)

fun <T> onSuccess(call: Call<T>, block: (Response<T>) -> Unit): Chain<T> = Chain(call, block)

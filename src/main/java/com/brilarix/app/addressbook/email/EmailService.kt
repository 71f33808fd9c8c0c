/*
 * Defines the mail endpoints as a Retrofit interface and gives out one shared implementation. That
 * implementation is rebuilt only when the configured base URL changes. Each request passes first
 * through an interceptor that adds the current user's identity headers. It then goes to an
 * OptionsInterceptor set up with the ResponseHandlerOld class name. Gson parses response bodies
 * into the HttpDataOld wrappers that every method returns.
 */
package com.brilarix.app.addressbook.email

import com.brilarix.app.addressbook.bean.DpmMailBean
import com.brilarix.app.addressbook.email.data.EmailCenterHomeDataData
import com.jalnotix.base.http.config.ServerConfig
import com.jalnotix.base.http.model.HttpDataOld
import com.jalnotix.base.http.retrofit.ResponseHandlerOld
import com.jalnotix.base.user.UserManager
import com.jalnotix.base.utils.TokenUtils
import com.ret.ex.OptionsInterceptor
import com.ret.ex.RequestOptions
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 邮件接口
 */
interface EmailService {

    /**
     * Paths are relative, so Retrofit resolves each one against the base URL given to the builder.
     */
    @GET("dpm-management/email_detail.action")
    fun getEmailDetail(@Query("emailId") emailId: String, @Query("type") type: String): Call<HttpDataOld<DpmMailBean>>?

    @GET("dpm-management/email_count.action")
    fun getEmailCountData(): Call<HttpDataOld<EmailCenterHomeDataData>>?

    @FormUrlEncoded
    @POST("dpm-management/email_verifyPassword.action")
    fun verifyEmailPassword(@Field("password") password: String): Call<HttpDataOld<Any>>?

    @GET("dpm-management/email_status.action")
    fun getEmailStatus(): Call<HttpDataOld<Any>>?

    @FormUrlEncoded
    @POST("dpm-management/email_read.action")
    fun reportEmailReadStatus(@Field("emailId") emailId: String): Call<HttpDataOld<Any>>?

    @FormUrlEncoded
    @POST("dpm-management/email_reply.action")
    fun replyEmail(@FieldMap map: Map<String, String>): Call<HttpDataOld<Any>>?

    @FormUrlEncoded
    @POST("dpm-management/email_forward.action")
    fun forwardEmail(@FieldMap map: Map<String, String>): Call<HttpDataOld<Any>>?

    @FormUrlEncoded
    @POST("dpm-management/email_delete.action")
    fun deleteEmail(@Field("emailId") emailId: String, @Header(RequestOptions.HEADER) options: String): Call<HttpDataOld<Any>>?

    @FormUrlEncoded
    @POST("dpm-management/email_deleteTrash.action")
    fun deleteTrashEmail(@Field("emailId") emailId: String): Call<HttpDataOld<Any>>?

    @POST("dpm-management/email_saveDrafts.action")
    fun saveDraft(@Body body: MultipartBody, @Header(RequestOptions.HEADER) options: String): Call<HttpDataOld<Any>>?

    @GET("dpm-management/email_search.action")
    fun searchEmail(@Query("keyword") keyword: String?, @Query("emailType") emailType: String?): Call<HttpDataOld<MutableList<DpmMailBean?>?>?>?

    @GET("dpm-management/email_inboxList.action")
    fun getEmailList(
        @Header(RequestOptions.HEADER) options: String,
        @Query("pageIndex") pageIndex: String,
        @Query("searchText") searchText: String?,
    ): Call<HttpDataOld<MutableList<DpmMailBean?>?>?>?
}

/**
 * Shared by every caller of emailService; it is null until the first call.
 */
private var service: EmailService? = null
/**
 * The base URL the cached service was built with, compared on each call.
 */
private var serviceBaseUrl: String? = null

/** 邮件接口, 建立在当前环境的服务地址上 */
fun emailService(): EmailService {
    // Read on every call, so a switch of server environment is picked up on the next request.
    val baseUrl = ServerConfig.baseUrl()
    // For example, if the base moves from one host to another, the first call rebuilds and later
    // calls reuse the new instance.
    if (service == null || baseUrl != serviceBaseUrl) {
        // Retrofit rejects a base URL that does not end in '/', so such a value fails here.
        service = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                OkHttpClient.Builder()
                    .addInterceptor { chain ->
                        val user = UserManager.getUser()
                        // Headers are read when each request is sent, so a new login takes effect
                        // without a rebuild. Null user fields become empty strings, and header()
                        // replaces any value already set under the same name.
                        chain.proceed(
                            chain.request().newBuilder()
                                .header("userId", user.userId ?: "")
                                .header("token", TokenUtils.instance.token())
                                .header("casCookie", user.casCookie ?: "")
                                .header("sessionId", user.sessionId ?: "")
                                .build()
                        )
                    }
                    .addInterceptor(OptionsInterceptor(ResponseHandlerOld::class.java.name))
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(EmailService::class.java)
        // Set only after building succeeds, so a failed build leaves the old service and URL
        // paired.
        serviceBaseUrl = baseUrl
    }
    // Cannot be null here, because the branch above assigns it whenever it was null.
    return service!!
}

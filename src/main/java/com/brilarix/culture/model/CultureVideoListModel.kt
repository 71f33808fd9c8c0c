/*
 * Loads one page of videos for a page number and title keyword and reports through onResult: the
 * list with an empty message on success, or an empty list with the error text on failure. Nothing
 * is requested when topCompatActivity() returns null.
 */
package com.brilarix.culture.model

import com.brilarix.culture.api.CultureVideoListApi
import com.brilarix.culture.data.ItemResponse
import com.jalnotix.base.global.topCompatActivity
import com.jalnotix.base.http.callback.HttpCallback
import com.jalnotix.base.http.err.HttpErr
import com.jalnotix.base.http.model.HttpData

/**
 * desc   : 视频列表接口数据
 */
object CultureVideoListModel {


    /**
     * 获取视频列表数据
     * @param pageNo Int 页码
     * @param key String 视频关键字
     * @param onResult 结果回调（视频列表, 提示信息）
     */
    @JvmStatic
    fun loadVideoList(
        pageNo: Int,
        key: String,
        onResult: (List<ItemResponse>, String) -> Unit
    ) {
        topCompatActivity()?.let {
            val callback = object : HttpCallback<Any>() {
                override fun onSucceed(result: Any) {
                    try {
                        // A null data field becomes an empty list; a result that is not HttpData,
                        // or data that is not a list, makes the cast throw into the catch below.
                        val data = (result as HttpData<*>).data as List<ItemResponse>? ?: emptyList()
                        data?.let {
                            // A blank key, such as "  ", selects the plain-listing empty text; any
                            // other key selects the search text.
                            HttpErr.checkEmpty(
                                data, if (key.isBlank()) {
                                    "暂无视频"
                                } else {
                                    "没有搜索到视频"
                                }
                            )
                            onResult(it, "")
                        }

                    } catch (e: Exception) {
                        onFail(e)
                    }
                }
            }
            f.n.a.c_2.j(it).a(CultureVideoListApi().apply {
                this.pageNo = pageNo
                this.vediotitle = key

            }).r(callback)
            callback.onFailure {

                // An exception without a message yields an empty string here.
                onResult(emptyList(), it.message ?: "")
                HttpErr.showError(it.message)
            }


        }


    }
}

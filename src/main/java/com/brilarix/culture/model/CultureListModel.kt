package com.brilarix.culture.model

import com.brilarix.culture.api.CultureListApi
import com.brilarix.culture.data.ItemResponse
import com.brilarix.culture.viewmodel.CultureListViewModel
import com.jalnotix.base.http.callback.HttpCallback
import com.jalnotix.base.http.model.HttpData

/**
 * desc   : 文化墙列表数据
 */
class CultureListModel {

    val cultureListApi: CultureListApi = CultureListApi()

    /**
     * 获取文化墙列表数据
     * @param viewModel CultureListViewModel 文化墙viewModel
     */
    fun getCultureList(viewModel: CultureListViewModel) {
        // A request counts as a refresh when the requested page is not past the last requested
        // one that did not fail: last page 3, now 1, gives a refresh; last 3, now 4, gives an append.
        val previousPage = cultureListApi.pageNo
        val isRefresh = previousPage >= viewModel.page
        // Store the page only after comparing, since the comparison needs the previous value.
        cultureListApi.pageNo = viewModel.page
        // Without an owner no request is made and no result is reported.
        viewModel.owner?.let {
            val callback = CultureListCallback(isRefresh, viewModel)
            f.n.a.c_2.j(it).a(cultureListApi).r(callback)
            // Paging failures keep the rows already loaded; only a failed refresh empties the
            // list.
            callback.onFailure { e ->
                val err = e.message ?: "出错了.."
                if (isRefresh) {
                    viewModel.list.clear()
                } else {
                    cultureListApi.pageNo = previousPage
                }
                viewModel.callback?.onLoadResult(isRefresh, emptyList(), err)
                f.d.a.g_2.g(e)
            }
        }

    }

    /**
     * 文化墙列表网络回调监听
     * @property isRefresh Boolean 是否刷新
     * @property viewModel CultureListViewModel 文化墙viewModel
     */
    class CultureListCallback(
        private val isRefresh: Boolean,
        private val viewModel: CultureListViewModel
    ) : HttpCallback<Any>() {
        override fun onSucceed(result: Any) {
            try {
                val datum =
                    (result as HttpData<*>).data as List<ItemResponse>? ?: ArrayList()
                if (isRefresh) {
                    viewModel.list.clear()
                }
                viewModel.list.addAll(datum)
                viewModel.callback?.onLoadResult(
                    isRefresh,
                    datum,
                    if (datum.isEmpty()) {
                        "暂无数据"
                    } else ""
                )

            } catch (e: Exception) {
                onFail(e)
            }


        }
    }
}

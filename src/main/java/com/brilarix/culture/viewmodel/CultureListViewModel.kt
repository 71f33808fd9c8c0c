/*
 * Holds the page number, the loaded list and the result callback for the culture wall, and passes
 * itself to CultureListModel for each load.
 */
package com.brilarix.culture.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.brilarix.culture.data.ItemResponse
import com.brilarix.culture.model.CultureListModel

/**
 * 文化墙列表：页码、已加载的数据和加载结果回调
 */
class CultureListViewModel {
    var page = 1
    var owner: LifecycleOwner? = null
    val list: MutableList<ItemResponse> = ArrayList()
    var callback: LoadCallback? = null
    private val model = CultureListModel()

    interface LoadCallback {
        fun onLoadResult(isRefresh: Boolean, list: List<ItemResponse>, msg: String)
    }

    fun refresh() {
        page = 1
        model.getCultureList(this)
    }

    fun loadMore() {
        // The page is incremented before the model is called, so this object already holds the
        // next page number.
        page++
        model.getCultureList(this)
    }
}

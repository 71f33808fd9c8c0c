/*
 * Handles taps on article rows: it opens the detail page and updates the tapped item in place.
 */
package com.brilarix.culture.viewmodel

import com.brilarix.culture.adapter.CultureAdapter
import com.brilarix.culture.data.DetailParams
import com.brilarix.culture.data.ItemResponse
import com.brilarix.culture.detail.CultureDetailActivity
import com.brilarix.culture.util.ReadCountUtil
import com.jalnotix.base.global.navigateTo

/**
 * 文化墙文章点击：打开详情，标记已读并加阅读数
 */
class CultureAdapterViewModel {

    fun onItemClick(item: ItemResponse?, adapter: CultureAdapter?) {
        item ?: return
        navigateTo(CultureDetailActivity::class.java, DetailParams().also { it.item = item })
        // After navigation, marks the item read and raises readNum, for example from "12" to "13".
        // notifyChange runs only once both fields are set.
        item.hasRead = "1"
        item.readNum = ReadCountUtil.increase(item.readNum)
        item.notifyChange()
    }
}

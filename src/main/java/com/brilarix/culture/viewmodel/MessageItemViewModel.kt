/*
 * Passes a tapped message type to the page's handler and ignores null data.
 */
package com.brilarix.culture.viewmodel

import com.brilarix.culture.api.MessageApi

/**
 * 消息类型点击，交给页面处理
 */
class MessageItemViewModel(private val onClick: (MessageApi.ItemMessageData) -> Unit) {

    fun onItemClick(data: MessageApi.ItemMessageData?) {
        data?.let(onClick)
    }
}

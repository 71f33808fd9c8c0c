package com.brilarix.culture.api

/**
 * 文化广场消息
 */
class MessageApi {
    /**
     * 一类消息：标题、类型名和条数
     */
    class ItemMessageData(var title: String = "", var typeName: String = "", var count: Int = 0)
}

package com.brilarix.culture.data

import java.io.Serializable

/**
 * 文章标签
 */
class TagBean(var tagName: String = "") : Serializable

/*
 * Carries the clicked article into CultureDetailActivity, which finishes when item is null.
 */
package com.brilarix.culture.data

import java.io.Serializable

/**
 * 文章详情页参数
 */
class DetailParams : Serializable {
    var item: ItemResponse? = null
}

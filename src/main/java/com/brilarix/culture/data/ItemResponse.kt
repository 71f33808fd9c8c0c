/*
 * Holds one content item parsed from JSON by Gson. A single type covers the article, video and
 * banner shapes, and fields whose keys are absent stay empty strings or empty lists. Items nest,
 * because the video and news content arrive as lists of this same type. Transient LiveData fields
 * sit beside the parsed data for binding and are not read from or written to JSON.
 */
package com.brilarix.culture.data

import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each alternate name maps a second JSON key onto the same property, so "article_id" or "vedio_id"
 * fills contentId, and "readNum" or "playnum" fills readNum. Every parameter has a default, so
 * Kotlin emits a no-argument constructor, and keys missing from the JSON keep those defaults.
 */
class ItemResponse(@SerializedName(value = "article_id", alternate = ["vedio_id"])
                   var contentId: String = "",
                   @SerializedName("showType")
                   var type: String = "",
                   var title: String = "",
                   @SerializedName("topOrNot")
                   var stick: String = "",
                   @SerializedName("summary")
                   var content: String = "",
                   @SerializedName("clazz")
                   var bannerTitle: String = "",
                   @SerializedName("imageURL")
                   var iconUrl: String = "",
                   var voiceUrl: String = "",
                   @SerializedName("url")
                   var videoUrl: String = "",
                   @SerializedName("coverurl")
                   var thumbnailUrl: String = "",
                   @SerializedName("createdept")
                   var pubDept: String = "",
                   @SerializedName(value = "readNum", alternate = ["playnum"])
                   var readNum: String = "",
                   @SerializedName("publishtime")
                   var pubTime: String = "",
                   @SerializedName("readOrNot")
                   var hasRead: String = "",
                   @SerializedName("images")
                   var imgs: List<String> = listOf(),
                   @SerializedName("image")
                   var bannerImg: String = "",
                   @SerializedName("tagContent")
                   var tags: List<TagBean> = listOf(),
                   @SerializedName("vedioContent")
                   var videos: List<ItemResponse> = listOf(),
                   @SerializedName("newsContent")
                   var banners: List<ItemResponse> = listOf(),
                   var publishTime: String = "",
                   var publishDept: String = "",
                   var deptIconUrl: String = "",
                   var titleUrl: String = "",
                   @SerializedName("videotime")
                   var videoLength: String = "",
                   @SerializedName("thumbup")
                   var praiseNum: String = "",
                   @SerializedName("thumbupOrNot")
                   var praised: String = ""

) : BaseObservable(), Serializable {
    // Gson skips transient fields by default, and Java serialization does not write them. An
    // object built from JSON therefore starts with the initial values set here, not with anything
    // from the payload.
    @Transient
    val readNumber: MutableLiveData<String> = MutableLiveData("")
    @Transient
    val toppingMarkVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    @Transient
    val contentVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    // Unlike the other two flags, image visibility starts as true.
    @Transient
    val imageVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    @Transient
    val imageUrlLive: MutableLiveData<String> = MutableLiveData("")
}

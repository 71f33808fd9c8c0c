/*
 * Holds state and click handling for a section title row. leftIcon shows the section's icon, the
 * right icon stays empty and hidden, and a click opens VideoListActivity only for video sections.
 * These values are fixed at construction.
 */
package com.brilarix.culture.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilarix.culture.adapter.CultureAdapter
import com.brilarix.culture.data.ItemResponse
import com.brilarix.culture.view.VideoListActivity
import com.jalnotix.base.global.appContext
import com.jalnotix.base.global.currentActivity

/**
 * 栏目标题：左侧图标取栏目图标，点击"更多"打开栏目列表
 */
class CultureAdapterTitleViewModel(val item: ItemResponse) {
    val leftIcon: LiveData<String> = MutableLiveData(item.iconUrl)
    val rightIcon: LiveData<String> = MutableLiveData("")
    val rightIconVisible: LiveData<Boolean> = MutableLiveData(false)

    fun onTitleClick() {
        if (item.type == CultureAdapter.TYPE_VIDEO) {
            val context = currentActivity() ?: appContext()
            val intent = Intent(context, VideoListActivity::class.java)
            // Starting an activity from the application context needs a new task.
            if (context === appContext()) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

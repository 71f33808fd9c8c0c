/*
 * Fetches the task tab counts for the current user and for the date selected in TaskPanelFragment,
 * and passes them to the callback sorted by orderNum. A failure shows a tagged error TextView over
 * the given container, and the next success removes it.
 */
package com.brilarix.app.addressbook.task_panel

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.brilarix.app.addressbook.app.IApplication
import com.brilarix.app.addressbook.http.GsonHttp
import com.brilarix.app.addressbook.http.HttpType
import com.brilarix.app.addressbook.task_panel.data.TaskTabBean

/**
 * 任务面板页签: 选中日期各类任务的数量
 */
object TaskModel {
    private const val ERROR_TAG = "taskTabsError"

    /**
     * 每次请求回调一次; 失败时回调空列表, 并在 container 中显示原因
     */
    @JvmStatic
    fun requestTaskTabs(container: FrameLayout?, callback: (@JvmSuppressWildcards List<TaskTabBean>) -> Unit) {
        val data = JSONObject()
        data["userCode"] = IApplication.userName
        data["time"] = TaskPanelFragment.selectedDate
        GsonHttp.request(HttpType.TASK_TABS, data, object : GsonHttp.CallBack<List<TaskTabBean>> {
            override fun onSuccess(type: HttpType, response: List<TaskTabBean>?, msg: String) {
                container?.findViewWithTag<TextView>(ERROR_TAG)?.let { container.removeView(it) }
                // A null body is reported as an empty list; sortedBy is stable, so tabs with equal
                // orderNum keep the server's order.
                callback(response?.sortedBy { it.orderNum } ?: emptyList())
            }

            override fun onFailure(type: HttpType, e: Exception, msg: String) {
                // The error view is added once; repeated failures only update its text.
                if (container != null && container.findViewWithTag<TextView>(ERROR_TAG) == null) {
                    val error = TextView(container.context)
                    error.tag = ERROR_TAG
                    error.gravity = Gravity.CENTER
                    container.addView(error, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                }
                container?.findViewWithTag<TextView>(ERROR_TAG)?.text = "任务加载失败 " + (e.message ?: "")
                // On failure the callback gets an empty list, the same as an empty success, so the
                // error view is the only sign of the failure.
                callback(emptyList())
            }
        })
    }
}

/*
 * Builds JSON request bodies for two server calls and sends them through GsonHttp; results reach
 * callers only through callbacks. The task-list call stamps each page request with the current
 * user and with TaskPanelFragment.selectedDate as read at call time, and passes both its success
 * and failure paths to OnTaskTabListDataCallback. The share call reports nothing to its caller: a
 * failure is only logged, and a success that grants points shows a toast.
 */
package com.brilarix.app.addressbook.culture.manager;

import com.alibaba.fastjson.JSONObject;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.http.GsonHttp;
import com.brilarix.app.addressbook.http.HttpType;
import com.brilarix.app.addressbook.http.RequestParams2;
import com.brilarix.app.addressbook.task_panel.TaskPanelFragment;
import com.brilarix.app.addressbook.task_panel.data.TaskListBean;
import com.brilarix.culture.data.PointsEarnedBean;
import com.brilarix.culture.toast.ToastUtil;

import app.log.error.ErrorLogger;

public class DataManager {

    /**
     * 获取列表数据回调接口
     */
    public interface OnTaskTabListDataCallback {

        /**
         * On failure the bean is a new empty TaskListBean, never null; on success it is whatever
         * GsonHttp delivered. The message is always text to show for an empty list, not an error
         * flag: success passes the fixed "暂无任务" text.
         */
        void onResult(TaskListBean taskTabListBean, String message);
    }


    /**
     * 获取列表数据
     *
     * @param pageSize                   页面大小
     * @param pageNum                    页码
     * @param type                       类型
     * @param taskTabListDataCallback    数据回调
     */
    public static void loadTaskTabList(int pageSize, int pageNum, String type, OnTaskTabListDataCallback taskTabListDataCallback) {
        // 1. 构建请求参数
        JSONObject data = new JSONObject();
        data.put("pageSize", pageSize);
        data.put("type", type);
        data.put("pageNum", pageNum);
        // Both values are read from static state when the request is built, so selectedDate must
        // hold the wanted date before this call.
        data.put("userCode", IApplication.userName);
        data.put("time", TaskPanelFragment.selectedDate);

        // The request is asynchronous, so the callback runs after this method has returned; a null
        // taskTabListDataCallback only fails at that point.
        GsonHttp.request(HttpType.TASK_TAB_LIST_DATA, data, new RequestParams2(), new GsonHttp.CallBack<TaskListBean>() {
            @Override
            public void onFailure(HttpType httpType, Exception e, String tag) {
                String message = e.getMessage();
                // An exception with a null or empty message falls back to the "暂无任务" text, so the
                // caller always gets something to display.
                if (message == null || message.isEmpty()) {
                    message = "暂无任务";
                }
                // 2. 返回数据
                taskTabListDataCallback.onResult(new TaskListBean(), message);
            }

            @Override
            public void onSuccess(HttpType httpType, TaskListBean result, String tag) {
                // 2. 返回数据
                taskTabListDataCallback.onResult(result, "暂无任务");
            }
        });
    }

    /**
     * 分享统计
     */
    public static void shareStatistics(String sourceid,String platform) {
        // 1. 构建请求参数
        JSONObject data = new JSONObject();
        data.put("sourceid",sourceid);
        // The type is fixed, so this call only records shares.
        data.put("type","SHARE");
        data.put("userid", IApplication.userName);
        data.put("platform",platform);

        GsonHttp.request(HttpType.STATISTICAL_POINTS_SHARE, data, new RequestParams2(), new GsonHttp.CallBack<PointsEarnedBean>() {
            @Override
            public void onFailure(HttpType httpType, Exception e, String tag) {
               // The caller is not told about the failure, and no toast is shown.
               ErrorLogger.log(e);
            }

            @Override
            public void onSuccess(HttpType httpType, PointsEarnedBean result, String tag) {
                // A null result or one with isGetPoints false shows nothing; otherwise getPoints
                // is appended to the toast text as it stands.
                if (result != null && result.isGetPoints) {
                    ToastUtil.show("成长值  +" + result.getPoints);
                }
            }
        });
    }
}

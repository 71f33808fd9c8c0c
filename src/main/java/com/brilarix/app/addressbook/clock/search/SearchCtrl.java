/*
 * Runs one page of a department search by area name. It hides the soft keyboard, then builds a
 * JSON request holding the current user code, the keyword, the page number and a fixed page size
 * of 30, and sends it through the shared HTTP helper. Both outcomes reach the caller through
 * SearchResultListener. A failure gives an empty list with the exception's message; a success
 * gives the returned list with a fixed no-departments message.
 */
package com.brilarix.app.addressbook.clock.search;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSONObject;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.clock.MarkerDeptBean;
import com.brilarix.app.addressbook.http.GsonHttp;
import com.brilarix.app.addressbook.http.HttpType;

import app.log.error.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据keyword搜索部门的HTTP控制类
 */

public class SearchCtrl {

    public static void search(Activity activity, int page, String keyword, final SearchResultListener listener) {
        // 隐藏键盘
        hideKeyboard(activity);

        JSONObject p = new JSONObject();
        p.put("operateUserCode", IApplication.userName);
        p.put("areaName", keyword);// 部门名称
        p.put("page", page);// 页码
        p.put("pageSize", 30);// 根据分页每页条数

        GsonHttp.request(HttpType.GET_MARKERS_DEPT, p, new GsonHttp.CallBack<List<MarkerDeptBean>>() {
            @Override
            public void onFailure(HttpType httpType, Exception e, String msg) {
                // An empty list rather than null lets callers add and count results without
                // checks.
                listener.onResult(new ArrayList<MarkerDeptBean>(), e.getMessage());
                ErrorLogger.log(e);
            }

            @Override
            public void onSuccess(HttpType httpType, List<MarkerDeptBean> data, String msg) {
                // 告知响应结果
                listener.onResult(data, "暂无部门信息");
            }

        });
    }

    private static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;
        View v = activity.getWindow().getDecorView();
        // The decor view's window token hides the keyboard whichever view currently has focus.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);// 隐藏键盘
    }
}

/*
 * Shared base for task cards in a StackLayout, with helpers for splitting a task name, opening a
 * task's app, loading an icon, applying a text color and choosing button text. It also has a base
 * bindData that subclasses call first. That bindData marks tasks starting within fifteen minutes
 * by writing a red color, a bell icon and a status label into the task info, which subclasses then
 * display through setTextColorSafely and loadIcon.
 */
package com.brilarix.app.addressbook.task_panel.holder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.NewsHuiYiDetailActivity;
import com.brilarix.app.addressbook.clock.ToastUtil;
import com.brilarix.app.addressbook.task_panel.data.TaskListBean;
import com.brilarix.app.addressbook.util.ContactDefaultsHelper;
import com.brilarix.app.addressbook.util.ExtraStore;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.brilarix.app.addressbook.web_apps.manager.AppManager;
import com.lwy.stacklib.view.StackLayout;

import app.log.error.ErrorLogger;

public class TaskItemHolder extends StackLayout.ViewHolder {
    public TaskItemHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns everything after the first newline with all later newlines removed, so "a\nb\nc"
     * gives "bc". Input without a newline is returned whole, and null or empty input gives "".
     */
    protected String getTextAfterNewline(String input) {
        try {
            if (input != null && !input.isEmpty()) {
                int index = input.indexOf("\n");
                if (index == -1) return input;
                return input.substring(index).replace("\n", "");
            } else return "";
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return input.replace("\n", "");
    }

    /**
     * Returns the text before the first newline, so "09:00\nReview" gives "09:00". It returns ""
     * when there is no newline or the input is null or empty.
     */
    protected String getTextBeforeNewline(String input) {
        try {
            if (input != null && !input.isEmpty()) {
                int index = input.indexOf("\n");
                if (index == -1) return "";
                return input.substring(0, index).replace("\n", "");
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return "";
    }

    /**
     * Both null checks show the same toast and open nothing. A null activity skips opening without
     * a toast.
     */
    public void openAppDetail(TaskListBean.TaskBaseInfoDTOSBean bean, Activity activity) {
        if (bean == null) {
            ToastUtil.showToast(activity, "应用信息为空");
            return;
        }
        ItemH5AppResponse.AppInfo appInfoDTO = bean.getAppInfoDTO();
        if (appInfoDTO == null) {
            ToastUtil.showToast(activity, "应用信息为空");
            return;
        }
        ContactDefaultsHelper.fillDefaults(appInfoDTO, "");
        if (activity != null) {
            // The task info is stored under the detail activity's class name before the app is
            // opened, so it is already in place when opening begins.
            ExtraStore.put(NewsHuiYiDetailActivity.class.getName(), bean.getTaskInfo());
            AppManager.openApp(activity, appInfoDTO);
        }
    }

    /**
     * Accepts either an Integer drawable resource id, such as the bell set by bindData, or any
     * other object, which is handed to Glide. A null value hides the icon, and a failure is logged
     * while the icon stays visible.
     */
    public void loadIcon(ImageView iv, Object imgObj, Activity activity) {
        if (imgObj == null) {
            iv.setVisibility(View.GONE);
            return;
        }
        iv.setVisibility(View.VISIBLE);
        try {
            if (imgObj instanceof Integer) {
                iv.setImageResource((Integer) imgObj);
            } else {
                Glide.with(activity.getApplicationContext())
                        .load(imgObj)
                        .into(iv);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public void setTextColorSafely(TextView view, String colorString) {
        if (colorString == null || colorString.isEmpty()) {
            // This is the default when no color is given: black in #AARRGGBB form with alpha 0x40.
            // An unparseable string is logged and leaves the current color unchanged.
            colorString = "#40000000";
        }
        try {
            view.setTextColor(Color.parseColor(colorString));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Acts only when the task info exists and has no start color yet. Once a color is set, later
     * binds of the same bean skip this check, so the status label is not recomputed.
     */
    protected void bindData(TaskListBean.TaskBaseInfoDTOSBean bean, Activity activity, int position) {
        if (bean == null) return;
        TaskListBean.TaskBaseInfoDTOSBean.TaskInfoBean taskInfo = bean.getTaskInfo();
        if (taskInfo != null && taskInfo.getStartTimeColor() == null) {
            long ctim = System.currentTimeMillis();
            // The value is read as epoch milliseconds because it is compared with
            // System.currentTimeMillis. Null, empty or "0" leaves the fields untouched, and a
            // non-numeric value is logged by the catch.
            String tss = taskInfo.getStartTimeNum();
            if (tss == null || tss.isEmpty() || tss.equals("0")) return;
            try {
                long startTim = Long.parseLong(tss);
                // Fifteen minutes is 900000 ms. A start 10 minutes ahead gives dTim 600000, which
                // sets red, the bell and "即将开始". A start 5 minutes ago gives a negative dTim and
                // "已经开始". A start 20 minutes ahead changes nothing.
                long dTim = startTim - ctim;
                // Highlight tasks that start within 15 minutes or have already started
                if (dTim <= 1000 * 60 * 15) {
                    taskInfo.setStartTimeColor("#E7320C");
                    taskInfo.setStartTimeIcon(R.drawable.ic_bell);
                    if (dTim > 0) {
                        taskInfo.setStartTime("即将开始");
                    } else {
                        taskInfo.setStartTime("已经开始");
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Falls back to "查看" when the button name is null or empty.
     */
    public String getButtonText(TaskListBean.TaskBaseInfoDTOSBean.TaskInfoBean bean) {
        String name = bean.getButtonName();
        if (name == null || name.isEmpty())
            return "查看";
        return name;
    }
}

/*
 * Builds the workflow index path with userId and token query parameters, and as a side effect puts
 * a workflow extra on the given intent.
 */
package com.brilarix.app.addressbook.fragment.home;

import android.content.Intent;

import com.brilarix.app.addressbook.app.IApplication;

/**
 * 新工作流 H5 包的地址; 调用方在其后追加会话参数和页面路由
 */
public class WebAppsConfig {
    public static final String WORKFLOW_INDEX = "app_package/workflow/index.html";

    public static String buildBaseUrl(Intent intent) {
        intent.putExtra("workflow", "workflow");
        return WORKFLOW_INDEX + "?userId=" + IApplication.userName + "&token=" + IApplication.deviceToken;
    }
}

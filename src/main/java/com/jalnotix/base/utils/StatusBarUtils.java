package com.jalnotix.base.utils;

import android.app.Activity;

/**
 * 状态栏
 */
public class StatusBarUtils {
    public static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}

/*
 * Reads the status bar height and changes how the status bar looks on an activity's window. Both
 * appearance methods edit the decor view's system UI flags by combining them with the existing
 * value, so flags set elsewhere are kept.
 */
package com.jalnotix.base.utils;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏
 */
public class StatusBarUtils {
    public static int getStatusBarHeight(Activity activity) {
        // The height comes from the platform dimension resource; if that resource is not found the
        // id is 0 and the method returns 0.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** 内容延伸到状态栏下, 状态栏透明 */
    public static void setTransparent(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // These layout flags let the content draw under the status bar while keeping the layout
        // stable when bars show or hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * @param dark true--深色字(浅色背景), false--浅色字
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing the light-status-bar bit gives light text; all other bits are left as they
            // were.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}

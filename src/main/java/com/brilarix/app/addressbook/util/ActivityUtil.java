/*
 * Puts an activity's window into immersive full screen before playback: it sets the full-screen
 * window flag and hides the status and navigation bars, which return only briefly after a swipe.
 */
package com.brilarix.app.addressbook.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * 页面工具
 */
public class ActivityUtil {

    /** 全屏播放前: 隐藏状态栏和导航栏 */
    public static void prepareFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}

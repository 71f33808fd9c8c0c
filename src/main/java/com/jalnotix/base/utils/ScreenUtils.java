/*
 * Returns the display height in pixels, read from the system resources' display metrics.
 */
package com.jalnotix.base.utils;

import android.content.res.Resources;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}

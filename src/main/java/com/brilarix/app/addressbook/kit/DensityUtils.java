/*
 * Converts pixels to dp using the application's screen density, rounding to the nearest whole
 * number: 30 px at density 2.75 is 10.9, plus 0.5 gives 11.4, truncated to 11.
 */
package com.brilarix.app.addressbook.kit;

import com.brilarix.app.addressbook.app.IApplication;

/**
 * 像素与 dp 换算
 */
public class DensityUtils {
    public static int px2dp(float px) {
        float density = IApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}

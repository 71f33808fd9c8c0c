/*
 * Holds one shared BitmapFactory.Options for decoding map icons as ARGB_8888, scaled to the screen
 * density of the context first passed to getHelper. Later calls return that same object, whatever
 * context they pass.
 */
package com.brilarix.app.addressbook.rvds.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 地图图标的解码参数: 按屏幕密度缩放
 */
public class IconHelper {
    private static IconHelper helper;
    private final BitmapFactory.Options options = new BitmapFactory.Options();

    private IconHelper(Context context) {
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inScaled = true;
        options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
    }

    public static IconHelper getHelper(Context context) {
        if (helper == null) {
            helper = new IconHelper(context);
        }
        return helper;
    }

    public BitmapFactory.Options getIconRes() {
        return options;
    }
}

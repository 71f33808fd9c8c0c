/*
 * Maps a normalized speed onto five fixed colors running from green to red.
 */
package com.brilarix.app.addressbook.rvds.util;

import android.graphics.Color;

/**
 * 轨迹速度配色: 慢(绿)→快(红)
 */
public class SpeedColorUtil {
    private static final int[] COLORS = {Color.parseColor("#57D582"), Color.parseColor("#A5D65A"),
            Color.parseColor("#F5D04A"), Color.parseColor("#F5A563"), Color.parseColor("#FF7A7A")};

    /**
     * @param normalized 0..1 的速度
     * @return 对应颜色
     */
    public static int toColorIndex(float normalized) {
        // Clamps the input to 0..1 and rounds it onto the five colors. E.g. 0.6 × 4 = 2.4 rounds
        // to 2, the third color; out-of-range input takes an end color. The color itself is
        // returned, not its index.
        int index = Math.round(Math.max(0f, Math.min(1f, normalized)) * (COLORS.length - 1));
        return COLORS[index];
    }
}

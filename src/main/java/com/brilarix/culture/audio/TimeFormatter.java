/*
 * Formats player milliseconds as mm:ss and clamps negative, unknown durations to 0.
 */
package com.brilarix.culture.audio;

import java.util.Locale;

/**
 * 播放时间格式化
 */
public class TimeFormatter {

    /**
     * 毫秒转 mm:ss，未知或负的时长按 0 计
     */
    public static String format(long ms) {
        long seconds = normalizeDuration(ms) / 1000;
        // 125000 ms gives "02:05". Past 99 minutes the minute field simply grows, as in "100:00".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 播放器未就绪时时长为负（TIME_UNSET），统一为 0
     */
    public static long normalizeDuration(long duration) {
        return Math.max(duration, 0);
    }
}

/*
 * Parses read counts leniently and formats them for display.
 */
package com.brilarix.culture.util;

/**
 * 阅读数加一和显示格式
 */
public class ReadCountUtil {

    /**
     * "12" 变 "13"，空或非数字按 0 计
     */
    public static String increase(String readNum) {
        return String.valueOf(parse(readNum) + 1);
    }

    /**
     * 一万及以上显示为 "1.2万"
     */
    public static String format(String readNum) {
        long count = parse(readNum);
        if (count >= 10000) {
            // Counts of ten thousand and above show one decimal of 万, so 10000 gives "1.0万". The
            // decimal separator follows the default locale.
            return String.format(java.util.Locale.getDefault(), "%.1f万", count / 10000f);
        }
        return String.valueOf(count);
    }

    /**
     * Trims first. Null, blank or non-numeric text parses as 0, so "abc" increases to "1".
     */
    private static long parse(String readNum) {
        try {
            return Long.parseLong(readNum == null ? "" : readNum.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

/*
 * Formats a timestamp string relative to the current day and year.
 */
package com.jalnotix.base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    /** "yyyy-MM-dd HH:mm:ss": 今天显示时分, 今年显示月日, 更早显示年月日 */
    @JvmStatic
    fun formatTime(time: String?): String {
        // Null or unparseable input falls through, and the original text is returned, or an empty
        // string for null.
        val date = runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time ?: "") }.getOrNull()
            ?: return time ?: ""
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return when {
            day.format(date) == day.format(Date()) -> SimpleDateFormat("HH:mm", Locale.CHINA).format(date)
            // The first four characters of a yyyy-MM-dd string are the year, so a timestamp from
            // an earlier day of this year shows only month and day.
            day.format(date).take(4) == day.format(Date()).take(4) -> SimpleDateFormat("MM-dd", Locale.CHINA).format(date)
            else -> day.format(date)
        }
    }
}

/*
 * Formats the current local time as 24-hour HH:mm:ss, for example 09:05:07.
 */
package com.brilarix.app.addressbook.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class DateTimeUtil {

    /** 当前时刻 HH:mm:ss */
    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
    }
}

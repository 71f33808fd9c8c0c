/*
 * onPause writes the current epoch milliseconds into the shared static pausedAt.
 */
package com.brilarix.app.addressbook.util;

/**
 * 记录页面最近一次进入后台的时间
 */
public class PauseUtil {
    public static long pausedAt;

    public static void onPause() {
        pausedAt = System.currentTimeMillis();
    }
}

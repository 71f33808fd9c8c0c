/*
 * Holds one shared set of monitor type names that starts empty. The getter returns the live set,
 * so additions made through it are seen by every caller.
 */
package com.brilarix.app.addressbook.util;

import java.util.Collection;
import java.util.HashSet;

/**
 * 固定字符串: 不上报的监控类型
 */
public class StrHolder {
    private static final Collection<String> IGNORED_MONITOR_TYPES = new HashSet<>();

    public static Collection<String> getIgnoredMonitorTypes() {
        return IGNORED_MONITOR_TYPES;
    }
}

/*
 * Passes objects between screens through a static map; take removes the entry, so a second take of
 * the same key returns null.
 */
package com.brilarix.app.addressbook.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面间传递不便放进 Intent 的数据: 以目标页面类名为键, 取出即移除
 */
public class ExtraStore {
    private static final Map<String, Object> STORE = new HashMap<>();

    public static void put(String key, Object value) {
        STORE.put(key, value);
    }

    public static Object take(String key) {
        return STORE.remove(key);
    }
}

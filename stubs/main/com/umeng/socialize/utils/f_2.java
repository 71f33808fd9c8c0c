// Stands in for the Umeng Social SDK listener helpers (obfuscated f): b() is a listener that ignores its callbacks.
package com.umeng.socialize.utils;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

public class f_2 {
    public static SocializeListeners.UMDataListener b() {
        return new SocializeListeners.UMDataListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void a(int code, Map<String, Object> data) {
            }
        };
    }
}

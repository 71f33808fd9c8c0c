/*
 * Static factory: a() returns a new b, and b(context) returns a new a built from the context.
 */
package com.danikula.videocache.u;

import android.content.Context;

/**
 * <p>
 * 缓存策略工厂类
 */
public class d_2 {
    public static c_2 a() {
        return new b();
    }

    public static c_2 b(Context context) {
        return new a(context);
    }
}

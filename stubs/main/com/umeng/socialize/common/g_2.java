// Stands in for the Umeng Social SDK async task (obfuscated g): d() before, a() on a worker thread, c(result) on the main thread; b() starts it.
package com.umeng.socialize.common;

import android.os.Handler;
import android.os.Looper;

public abstract class g_2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected abstract Object a();

    protected void c(Object result) {
    }

    protected void d() {
    }

    public final void b() {
        d();
        new Thread(() -> {
            Object result = a();
            MAIN.post(() -> c(result));
        }).start();
    }
}

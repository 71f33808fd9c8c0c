// Stand-in for the orhanobut Logger under its obfuscated name e_2 (c = debug log): hands the message to android.util.Log.
package com.orhanobut.logger;

import android.util.Log;

public final class e_2 {
    private e_2() {
    }

    public static void c(String message) {
        Log.d("PRETTY_LOGGER", String.valueOf(message));
    }
}

// Stand-in for the banner library's obfuscated screen helper: c = screen width in pixels.
package com.bigkoo.convenientbanner.g;

import android.content.Context;

public class a {
    public static int c(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

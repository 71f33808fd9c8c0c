// Stand-in for AndroidX ColorUtils, handing on to the framework Color.
package androidx.core.graphics;

import android.graphics.Color;

public final class ColorUtils {
    public static double calculateLuminance(int color) {
        return Color.luminance(color);
    }

    public static int setAlphaComponent(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }
}

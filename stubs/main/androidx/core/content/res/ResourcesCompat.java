// Stand-in for AndroidX ResourcesCompat, handing on to the framework Resources.
package androidx.core.content.res;

import android.content.res.Resources;

public class ResourcesCompat {
    public static int getColor(Resources res, int id, Resources.Theme theme) {
        return res.getColor(id, theme);
    }
}

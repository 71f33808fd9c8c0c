// Stand-in for MPAndroidChart's ColorTemplate under its shrunk name: d = getHoloBlue.
package f.j.a.a.i;

import android.graphics.Color;

public class a {
    public static int d() {
        return Color.rgb(51, 181, 229);
    }
}

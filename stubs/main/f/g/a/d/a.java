// Stands in for an obfuscated title-bar helper (f.g.a.d.a): c(activity, title) sets the page title.
package f.g.a.d;

import android.app.Activity;

public class a {
    public static void c(Activity activity, String title) {
        activity.setTitle(title);
    }
}

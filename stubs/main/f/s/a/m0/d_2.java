// Stands in for FileDownloader's FileDownloadHelper (obfuscated f.s.a.m0.d_2): the application context.
package f.s.a.m0;

import android.content.Context;

public class d_2 {
    public static Context context;

    /** getAppContext */
    public static Context a() {
        return context;
    }
}

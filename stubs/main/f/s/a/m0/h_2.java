// Stands in for FileDownloader's FileDownloadUtils (obfuscated f.s.a.m0.h_2): save root and task ids.
package f.s.a.m0;

public class h_2 {
    /** getDefaultSaveRootPath */
    public static String x() {
        java.io.File dir = d_2.a().getExternalCacheDir();
        return (dir != null ? dir : d_2.a().getCacheDir()).getAbsolutePath();
    }

    /** generateId */
    public static int s(String url, String path) {
        return (url + "|" + path).hashCode();
    }
}

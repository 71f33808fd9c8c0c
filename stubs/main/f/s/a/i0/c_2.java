// Stands in for FileDownloader's FileDownloadUrlConnection (obfuscated f.s.a.i0.c_2): its creator and timeouts.
package f.s.a.i0;

public class c_2 {
    /** Configuration */
    public static class a {
        public int connectTimeout = 15000;
        public int readTimeout = 15000;

        /** connectTimeout */
        public a d(int ms) { connectTimeout = ms; return this; }
        /** readTimeout */
        public a f(int ms) { readTimeout = ms; return this; }
    }

    /** Creator */
    public static class b {
        public final a configuration;

        public b(a configuration) { this.configuration = configuration; }
    }
}

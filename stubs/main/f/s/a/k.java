// Stands in for FileDownloader's FileDownloadList (obfuscated f.s.a.k): the tasks still running, by id.
package f.s.a;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class k {
    private static final k INSTANCE = new k();
    final Map<Integer, a> running = new ConcurrentHashMap<>();

    /** getImpl */
    public static k j() { return INSTANCE; }

    /** get(id) */
    public a h(int id) { return running.get(id); }
}

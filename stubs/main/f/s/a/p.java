// Stands in for FileDownloader's FileDownloadQueueSet (obfuscated f.s.a.p): starts its tasks together.
package f.s.a;

import java.util.ArrayList;
import java.util.List;

public class p {
    private final l listener;
    private final List<a> tasks = new ArrayList<>();
    private int autoRetryTimes;

    public p(l listener) { this.listener = listener; }

    /** setCallbackProgressTimes */
    public p k(int times) { return this; }
    /** setCallbackProgressMinInterval */
    public p j(int interval) { return this; }
    /** setAutoRetryTimes */
    public p i(int times) { autoRetryTimes = times; return this; }
    /** downloadTogether */
    public p c(List<a> list) { tasks.clear(); tasks.addAll(list); return this; }

    /** start */
    public void q() {
        // Progress-times and interval settings are ignored here; FileDownloader throttles progress
        // callbacks by them.
        for (a task : tasks) {
            task.autoRetryTimes = autoRetryTimes;
            task.setListener(listener);
            v.i().enqueue(task);
        }
    }
}

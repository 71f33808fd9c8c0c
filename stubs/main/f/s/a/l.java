// Stands in for FileDownloader's FileDownloadListener (obfuscated f.s.a.l).
package f.s.a;

public abstract class l {
    protected abstract void pending(a task, int soFarBytes, int totalBytes);

    protected abstract void progress(a task, int soFarBytes, int totalBytes);

    protected abstract void blockComplete(a task);

    protected abstract void completed(a task);

    protected abstract void paused(a task, int soFarBytes, int totalBytes);

    protected abstract void error(a task, Throwable e);

    /**
     * These stubs never call warn; FileDownloader calls it for duplicate tasks.
     */
    protected abstract void warn(a task);
}

// Stands in for FileDownloader's FileDownloadSampleListener (obfuscated f.s.a.q).
package f.s.a;

public class q extends l {
    @Override protected void pending(a task, int soFarBytes, int totalBytes) {}
    @Override protected void progress(a task, int soFarBytes, int totalBytes) {}
    @Override protected void blockComplete(a task) {}
    @Override protected void completed(a task) {}
    @Override protected void paused(a task, int soFarBytes, int totalBytes) {}
    @Override protected void error(a task, Throwable e) {}
    @Override protected void warn(a task) {}
}

// Stand-in for AndroidX CancellationSignal.
package androidx.core.os;

public class CancellationSignal {
    private boolean canceled;
    private Runnable onCancel;

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
        if (onCancel != null) {
            onCancel.run();
        }
    }

    /**
     * Unlike AndroidX, a listener set after cancel() is never run.
     */
    public void setOnCancelListener(Runnable listener) {
        onCancel = listener;
    }
}

// Stand-in for the fingerprint sensor (AndroidX FingerprintManagerCompat): a test or run presents a finger with touch().
package androidx.core.hardware.fingerprint;

import android.content.Context;
import android.os.Handler;

import androidx.core.os.CancellationSignal;

public class FingerprintManagerCompat {
    private static AuthenticationCallback waiting;
    private static CancellationSignal waitingSignal;

    public static FingerprintManagerCompat from(Context context) {
        return new FingerprintManagerCompat();
    }

    /**
     * This method and hasEnrolledFingerprints always answer true, whereas AndroidX asks the
     * device.
     */
    public boolean isHardwareDetected() {
        return true;
    }

    public boolean hasEnrolledFingerprints() {
        return true;
    }

    /**
     * Only stores the callback and signal for touch(), ignoring crypto, flags and handler, whereas
     * AndroidX hands the request to the sensor.
     */
    public void authenticate(CryptoObject crypto, int flags, CancellationSignal cancel,
                             AuthenticationCallback callback, Handler handler) {
        waiting = callback;
        waitingSignal = cancel;
    }

    /** The sensor reads a finger: an enrolled one succeeds, another one fails to match. */
    public static void touch(boolean enrolled) {
        AuthenticationCallback callback = waiting;
        if (callback == null || (waitingSignal != null && waitingSignal.isCanceled())) {
            return;
        }
        if (enrolled) {
            waiting = null;
            callback.onAuthenticationSucceeded(new AuthenticationResult(null));
        } else {
            callback.onAuthenticationFailed();
        }
    }

    public static class CryptoObject {
    }

    public static final class AuthenticationResult {
        private final CryptoObject crypto;

        public AuthenticationResult(CryptoObject crypto) {
            this.crypto = crypto;
        }

        public CryptoObject getCryptoObject() {
            return crypto;
        }
    }

    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
        }

        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        }

        public void onAuthenticationSucceeded(AuthenticationResult result) {
        }

        public void onAuthenticationFailed() {
        }
    }
}

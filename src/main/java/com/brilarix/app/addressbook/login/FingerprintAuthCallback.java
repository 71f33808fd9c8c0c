/*
 * Forwards fingerprint results to the given Handler as empty messages, so any reaction runs on
 * that handler's thread and not inside the framework callback.
 */
package com.brilarix.app.addressbook.login;

import android.os.Handler;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * 指纹识别回调: 100 成功, 101 未匹配重试, 102 失败
 */
public class FingerprintAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {
    private final Handler handler;

    public FingerprintAuthCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        handler.sendEmptyMessage(100);
    }

    /**
     * A print was read but did not match; the framework keeps listening, so 101 is not a final
     * result.
     */
    @Override
    public void onAuthenticationFailed() {
        handler.sendEmptyMessage(101);
    }

    /**
     * An error ends the session; the error code and text are dropped, so the handler only learns
     * that it failed.
     */
    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        handler.sendEmptyMessage(102);
    }
}

// Stands in for the iFlytek MSC speech synthesizer: "speaks" text at a fixed pace on the main looper, without audio.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    /** Characters spoken per tick; one tick is 200 ms. */
    static final int CHARS_PER_TICK = 1;
    static final long TICK_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private String text;
    private SynthesizerListener listener;
    private int spoken;
    private boolean speaking;

    /**
     * Makes a new instance on each call and always reports init code 0, without any of the SDK's
     * engine setup.
     */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            initListener.onInit(0);
        }
        return synthesizer;
    }

    /**
     * Always returns 0 and only imitates playback: no audio is made and onBufferProgress is never
     * called, unlike the SDK, which synthesises and buffers audio.
     */
    public int startSpeaking(String text, SynthesizerListener listener) {
        handler.removeCallbacks(tick);
        this.text = text == null ? "" : text;
        this.listener = listener;
        this.spoken = 0;
        this.speaking = true;
        if (listener != null) {
            listener.onSpeakBegin();
        }
        handler.postDelayed(tick, TICK_MS);
        return 0;
    }

    public void pauseSpeaking() {
        if (speaking) {
            speaking = false;
            handler.removeCallbacks(tick);
            if (listener != null) {
                listener.onSpeakPaused();
            }
        }
    }

    public void resumeSpeaking() {
        if (!speaking && text != null && spoken < text.length() + 1) {
            speaking = true;
            if (listener != null) {
                listener.onSpeakResumed();
            }
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean destroy() {
        handler.removeCallbacks(tick);
        speaking = false;
        listener = null;
        return true;
    }

    private void tick() {
        SynthesizerListener current = listener;
        spoken = Math.min(text.length(), spoken + CHARS_PER_TICK);
        if (current != null) {
            current.onSpeakProgress(text.isEmpty() ? 100 : spoken * 100 / text.length(), 0, spoken);
        }
        if (listener != current || !speaking) {
            return;
        }
        if (spoken >= text.length()) {
            speaking = false;
            spoken = text.length() + 1;
            if (current != null) {
                current.onCompleted(null);
            }
        } else {
            handler.postDelayed(tick, TICK_MS);
        }
    }
}

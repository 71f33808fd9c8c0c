/*
 * Reads the shared PlayerManager player once a second on the main thread and hands position and
 * duration to every registered listener. The loop runs only while at least one listener is
 * registered. register restarts it, tick reschedules itself while listeners remain, and removing
 * the last listener stops it.
 */
package com.brilarix.culture.audio;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 每秒把播放进度分发给已注册的监听
 */
public class ProgressTracker {
    private static final long INTERVAL = 1000L;
    private static ProgressTracker instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, ProgressListener> listeners = new LinkedHashMap<>();
    private final Runnable tick = this::tick;

    public static synchronized ProgressTracker getInstance() {
        if (instance == null) {
            instance = new ProgressTracker();
        }
        return instance;
    }

    public void register(String key, ProgressListener listener) {
        listeners.put(key, listener);
        // Removing first keeps only one tick pending, and each register pushes the next tick a
        // full second out.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, INTERVAL);
    }

    public void unregister(String key) {
        listeners.remove(key);
        if (listeners.isEmpty()) {
            handler.removeCallbacks(tick);
        }
    }

    private void tick() {
        SimpleExoPlayer player = PlayerManager.Companion.getPlayer();
        long position = player.getCurrentPosition();
        long duration = TimeFormatter.normalizeDuration(player.getDuration());
        // Iterates over a copy, so listeners can unregister from inside their own callback.
        for (ProgressListener listener : new ArrayList<>(listeners.values())) {
            listener.onTimeTextChanged(TimeFormatter.format(position), TimeFormatter.format(duration));
            listener.onProgressChanged(position, duration);
        }
        if (!listeners.isEmpty()) {
            handler.postDelayed(tick, INTERVAL);
        }
    }
}

// Stands in for ExoPlayer 2's Player interface: its state listener.
package com.google.android.exoplayer2;

public interface Player {
    interface Listener {
        default void onIsPlayingChanged(boolean isPlaying) {
        }
    }

    void addListener(Listener listener);
}

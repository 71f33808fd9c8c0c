// Stands in for ExoPlayer 2's Player interface: its playback states and state listener.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface Listener {
        default void onIsPlayingChanged(boolean isPlaying) {
        }
    }

    void addListener(Listener listener);
}

// Stands in for ExoPlayer 2's TimeBar interface (position, duration, scrub listener).
package com.google.android.exoplayer2.ui;

public interface TimeBar {
    void setPosition(long position);

    void setDuration(long duration);

    void addListener(OnScrubListener listener);

    interface OnScrubListener {
        void onScrubStart(TimeBar timeBar, long position);

        void onScrubMove(TimeBar timeBar, long position);

        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }
}

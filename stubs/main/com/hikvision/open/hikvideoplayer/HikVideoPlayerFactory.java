// Stand-in for the Hikvision open-platform player SDK's factory: each call gives a new player.
package com.hikvision.open.hikvideoplayer;

public final class HikVideoPlayerFactory {
    private HikVideoPlayerFactory() {
    }

    public static HikVideoPlayer provideHikVideoPlayer() {
        return new HikVideoPlayer();
    }
}

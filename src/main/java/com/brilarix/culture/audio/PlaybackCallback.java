/*
 * A signal with no payload, fired whenever the shared player starts or stops playing; receivers
 * then query PlayerManager for the state.
 */
package com.brilarix.culture.audio;

/**
 * 播放状态变化回调
 */
public interface PlaybackCallback {
    void onStateChanged();
}

/*
 * Receives each progress tick in two forms: as mm:ss text and as raw milliseconds.
 */
package com.brilarix.culture.audio;

/**
 * 播放进度回调
 */
public interface ProgressListener {
    void onTimeTextChanged(String position, String totalDuration);

    void onProgressChanged(Long position, Long duration);
}

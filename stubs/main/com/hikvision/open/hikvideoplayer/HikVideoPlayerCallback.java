// Stand-in for the Hikvision open-platform player SDK's status callback (and its voice-talk callback).
package com.hikvision.open.hikvideoplayer;

import androidx.annotation.NonNull;

public interface HikVideoPlayerCallback {
    enum Status {
        SUCCESS, FAILED, EXCEPTION, FINISH
    }

    void onPlayerStatus(@NonNull Status status, int errorCode);

    interface VoiceTalkCallback {
        void onTalkStatus(@NonNull Status status, int errorCode);
    }
}

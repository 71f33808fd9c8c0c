// Stands in for ExoPlayer 2's SimpleExoPlayer, playing through the framework MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<Listener> listeners = new ArrayList<>();
    private boolean prepared;
    private boolean playWhenReady;
    private boolean ended;

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    private SimpleExoPlayer() {
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) {
                mp.start();
            }
            changed();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            ended = true;
            changed();
        });
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setMediaItem(MediaItem item) {
        prepared = false;
        ended = false;
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(item.uri);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void prepare() {
        mediaPlayer.prepareAsync();
    }

    public void play() {
        playWhenReady = true;
        if (prepared && !ended && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        changed();
    }

    public void pause() {
        playWhenReady = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        changed();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return ended ? STATE_ENDED : prepared ? STATE_READY : STATE_IDLE;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : C.TIME_UNSET;
    }

    public void seekTo(long positionMs) {
        // A seek before preparation is dropped, where ExoPlayer keeps it as the start position.
        if (prepared) {
            ended = false;
            mediaPlayer.seekTo((int) positionMs);
            if (playWhenReady && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            changed();
        }
    }

    /**
     * Tells every listener the current playing state after each play, pause, seek, prepare and
     * completion, even when that state has not changed; ExoPlayer calls onIsPlayingChanged only on
     * a change.
     */
    private void changed() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onIsPlayingChanged(isPlaying());
        }
    }
}

/*
 * Plays either an audio URL through the shared PlayerManager or a text through a
 * SpeechSynthesizer, showing current and total time and a seek bar in a lazily inflated layout.
 * play() first calls release(), which unregisters the callbacks kept under the class's simple
 * name, destroys any synthesizer and removes the child views. It then picks speech mode for a
 * blank URL and URL mode otherwise. URL mode takes times from the player and offers 10-second
 * skips and scrubbing; speech mode speaks 2048-character chunks one after another and shows
 * progress as a percentage.
 */
package com.brilarix.culture.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.culture.R2;
import com.brilarix.culture.audio.PlaybackCallback;
import com.brilarix.culture.audio.PlayerManager;
import com.brilarix.culture.audio.ProgressListener;
import com.brilarix.culture.audio.ProgressTracker;
import com.brilarix.culture.audio.SpeechFactory;
import com.brilarix.culture.audio.TimeFormatter;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.ArrayList;
import java.util.List;

import app.log.error.ErrorLogger;

public class AudioProgressView extends LinearLayout {

    private TextView timeText;  //当前播放时间
    private TextView durationText;  //当前播放总时间
    private DefaultTimeBar progressBar;  //进度条
    private ImageView rewindButton;  //后退
    private ImageView forwardButton;  //前进
    private ImageView playButton; //播放
    private SpeechSynthesizer synthesizer;
    private SynthesizerListener speechListener;
    private boolean playing = false;
    private final boolean flag = false;

    public AudioProgressView(Context context) {
        this(context, null);
    }

    public AudioProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Registered under the class's simple name, the key release() unregisters; it writes straight
     * into the views, so ensureViewInflated must have run.
     */
    private void bindProgressListener() {
        ProgressTracker.getInstance()
                .register(this.getClass().getSimpleName(), new ProgressListener() {
                    @Override
                    public void onTimeTextChanged(String position, String totalDuration) {
                        timeText.setText(position);
                        durationText.setText(totalDuration);
                    }

                    @Override
                    public void onProgressChanged(Long position, Long duration) {
                        progressBar.setPosition(position);
                        progressBar.setDuration(duration);
                    }
                });

    }

    //播放
    private void playUrl(String url) {
        // play() has just removed the views, and they are only found again inside
        // ensureViewInflated, so this comes before any view is touched.
        ensureViewInflated();

        PlayerManager.Companion.init(getContext().getApplicationContext(), url);
        // An already playing URL only gets its icon synced; otherwise any other playback is paused
        // before this URL starts.
        if (PlayerManager.isPlaying(url)) {
            setImgStatus(url);
        } else {
            if (PlayerManager.isAnyPlaying()) {
                //暂停当前播放
                PlayerManager.Companion.pause();
            }
            //开始播放
            PlayerManager.Companion.play(url);
        }

        syncProgress();
        bindProgressListener();

        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                SimpleExoPlayer player = PlayerManager.Companion
                        .getPlayer();
                long currentPosition = player.getCurrentPosition();
                currentPosition = currentPosition - 10 * 1000;
                // Clamped at zero: from 6,000 ms the target is -4,000, so it seeks to 0.
                if (currentPosition <= 0) {
                    currentPosition = 0;
                }
                player.seekTo(currentPosition);
                progressBar.setPosition(player.getCurrentPosition());
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                SimpleExoPlayer player = PlayerManager.Companion
                        .getPlayer();
                long currentPosition = player.getCurrentPosition();
                long length = TimeFormatter.normalizeDuration(player.getDuration());
                currentPosition = currentPosition + 10 * 1000;
                // Clamped at the normalized duration: from 55,000 ms of 60,000 the target 65,000
                // becomes 60,000.
                if (currentPosition >= length) {
                    currentPosition = length;
                }

                player.seekTo(currentPosition);
                progressBar.setPosition(player.getCurrentPosition());

            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                PlayerManager.Companion.togglePlay(url);
                setImgStatus(url);
            }
        });

        PlaybackCallback callback = new PlaybackCallback() {
            @Override
            public void onStateChanged() {
                setImgStatus(url);
            }
        };

        // Keyed like the progress listener, so release() can remove it; it keeps the icon in step
        // with state changes reported by PlayerManager.
        PlayerManager.Companion.addCallback(this.getClass().getSimpleName(), callback);

        progressBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {

            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {

            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                SimpleExoPlayer player = PlayerManager.Companion.getPlayer();

                // Updates the text and bar at once instead of waiting for the next tracker update.
                player.seekTo(position);
                timeText.setText(TimeFormatter.format(position));
                progressBar.setPosition(position);
            }
        });
    }

    /**
     * Speech progress, 0 to 100 across the whole text; reset by play() and by onCompleted.
     */
    private int progressPercent = 0;
    private final List<String> textChunks = new ArrayList<>();
    /**
     * Index of the chunk being spoken; onCompleted advances it and resets it to 0 after the last
     * chunk or an error.
     */
    private int chunkIndex = 0;
    private int chunkLength = 0;

    private void speakText(String text) {
        // Returns before inflating, so after release() a null or empty text leaves the view with
        // no children.
        if (text == null || text.length() == 0) {
            return;
        }
        ensureViewInflated();

        // release() destroys the synthesizer and clears this field, so each speech run after it
        // builds a new one.
        if (synthesizer == null) {
            synthesizer = SpeechFactory.createSynthesizer(getContext().getApplicationContext());
        }

        // In speech mode the bar is a 0 to 100 percent scale, not milliseconds.
        progressBar.setPosition(0);
        progressBar.setDuration(100);
        timeText.setText(progressPercent + "%");
        durationText.setText("100" + "%");

        textChunks.clear();
        splitText(text);

        speechListener = new SynthesizerListener() {
            @Override
            public void onBufferProgress(int progress, int beginPos, int endPos, String info) {
            }

            @Override
            public void onSpeakBegin() {
            }

            @Override
            public void onSpeakPaused() {
                playButton.setImageResource(R2.DrawableIds.ic_play);
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }

            @Override
            public void onSpeakResumed() {
                playButton.setImageResource(R2.DrawableIds.ic_pause);
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                chunkLength = textChunks.get(chunkIndex).length();
                // Characters before this chunk plus the spoken share of it, over the text length.
                // For 5,000 characters (chunks 2048, 2048, 904) at chunk 1 and 50 percent: 2048 +
                // 1024 = 3072, and 100 × 3072 / 5000 gives 61. The 2048 here must match splitText,
                // and percent / 100f keeps the fraction from truncating to 0.
                progressPercent = (int) (100 * (chunkIndex * 2048 + chunkLength * (percent / 100f)) / (float) text.length());
                progressBar.setPosition(progressPercent);
                timeText.setText(progressPercent + "%");
            }

            @Override
            public void onCompleted(SpeechError speechError) {
                // A clean finish moves on to the next chunk; an error or the end of the last chunk
                // falls to the reset below.
                if (speechError == null) {
                    chunkIndex++;
                    if (chunkIndex < textChunks.size()) {
                        synthesizer.startSpeaking(textChunks.get(chunkIndex), speechListener);
                        return;
                    }
                }

                playButton.setImageResource(R2.DrawableIds.ic_play);
                if (!textChunks.isEmpty()) {
                    // Restarting chunk 0 and pausing it repeats the setup below, leaving the text
                    // waiting at its start.
                    synthesizer.startSpeaking(textChunks.get(0), speechListener);
                }
                pauseSpeech();
                // A null tag makes the next tap resume rather than pause.
                playButton.setTag(null);
                progressBar.setPosition(0);
                progressPercent = 0;
                timeText.setText(progressPercent + "%");
                chunkIndex = 0;
            }

        };

        if (textChunks.isEmpty()) {
            return;
        }

        // Started and paused at once, so nothing is heard until the play button is tapped.
        synthesizer.startSpeaking(textChunks.get(0), speechListener);
        synthesizer.pauseSpeaking();

        playButton.setImageResource(R2.DrawableIds.ic_play);
        // The freshly inflated skip buttons get no listeners in speech mode, so they are hidden.
        forwardButton.setVisibility(View.GONE);
        rewindButton.setVisibility(View.GONE);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The tag holds the state: null means paused, an empty string means speaking, so
                // the first tap resumes.
                if (v.getTag() != null) {
                    v.setTag(null);
                    pauseSpeech();
                    playButton.setImageResource(R2.DrawableIds.ic_play);
                } else {
                    v.setTag("");
                    resumeSpeech();
                    playButton.setImageResource(R2.DrawableIds.ic_pause);
                }
            }
        });

        progressBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {

            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                // Releasing the thumb snaps it back to the current percent, so scrubbing does not
                // move the speech.
                progressBar.setPosition(progressPercent);
            }
        });


    }

    private void setImgStatus(String url) {
        if (PlayerManager.isPlaying(url)) {
            playButton.setImageResource(R2.DrawableIds.ic_pause);
            playing = true;
        } else {
            //显示播放图片
            playButton.setImageResource(R2.DrawableIds.ic_play);
            playing = false;
        }
    }

    private void ensureViewInflated() {
        // No children means not yet inflated; since release() removes all views, each play()
        // inflates anew and finds every view again.
        if (getChildCount() == 0) {
            View inflate = LayoutInflater.from(getContext()).inflate(R2.Layouts.view_audio_progress, this, false);
            this.addView(inflate);
            timeText = findViewById(R2.Ids.time_text);
            durationText = findViewById(R2.Ids.duration_text);
            progressBar = findViewById(R2.Ids.time_bar);
            rewindButton = findViewById(R2.Ids.rewind_button);
            forwardButton = findViewById(R2.Ids.forward_button);
            playButton = findViewById(R2.Ids.play_button);
        }
    }

    private void splitText(String text) {
        // Cuts 2048 characters off the front and recurses on the rest: 5,000 characters give 2048,
        // 2048 and 904. A text whose length is a multiple of 2048 ends with an empty chunk, from
        // the empty remainder.
        if (text.length() >= 2048) {
            textChunks.add(text.substring(0, 2048));
            splitText(text.substring(2048));
        } else {
            textChunks.add(text);
        }
    }

    private void pauseSpeech() {
        if (synthesizer != null) {
            synthesizer.pauseSpeaking();
            playing = false;
        }
    }

    private void resumeSpeech() {
        if (synthesizer != null) {
            synthesizer.resumeSpeaking();
            playing = true;
        }
    }

    private void syncProgress() {
        SimpleExoPlayer player = PlayerManager.Companion.getPlayer();

        // Texts use the raw times, the bar the normalized duration; an exception while setting the
        // bar is logged, leaving the texts as set.
        timeText.setText(TimeFormatter.format(player.getCurrentPosition()));
        durationText.setText(TimeFormatter.format(player.getDuration()));
        try {
            progressBar.setDuration(TimeFormatter.normalizeDuration(player.getDuration()));
            progressBar.setPosition(player.getCurrentPosition());
        } catch (Exception exception) {
            ErrorLogger.log(exception);
        }
    }

    public void release() {
        PlayerManager.Companion.removeCallback(this.getClass().getSimpleName());
        ProgressTracker.getInstance().unregister(this.getClass().getSimpleName());
        if (synthesizer != null) {
            synthesizer.destroy();
            synthesizer = null;
        }
        removeAllViews();
    }

    public void play(String url, String speechText) {
        // Clears any previous mode's callbacks, synthesizer and views before either mode starts.
        release();
        progressPercent = 0;
        chunkIndex = 0;
        // A null or blank URL selects speech mode, pausing any URL playback first.
        if (url == null || url.trim().length() == 0) {
            PlayerManager.Companion.pause();
            speakText(speechText);
        } else {
            if (getChildCount() != 0) return;
            playUrl(url);
        }
    }
}

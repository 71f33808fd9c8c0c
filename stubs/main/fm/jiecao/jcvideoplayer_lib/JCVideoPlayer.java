// Stand-in for a private fork of JieCaoVideoPlayer under its short names: a FrameLayout over the framework VideoView (title, start, clarity, progress, fullscreen and back), posting its events (f_2, "reload") on EventBus.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.brilarix.app.addressbook.R;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

public class JCVideoPlayer extends FrameLayout {
    /** the player that plays now */
    public static JCVideoPlayer p0;
    /** the player in its fullscreen layout */
    public static JCVideoPlayer q0;

    private VideoView videoView;
    private ImageView thumbView;
    private ImageView startView;
    private ImageView fullscreenView;
    private TextView titleView;
    private TextView clarityView;
    private TextView retryView;
    private TextView currentView;
    private TextView totalView;
    private SeekBar progressBar;

    private String standardUrl = "";
    private String highUrl = "";
    private String url = "";
    private String title = "";
    private boolean highClarity;
    private boolean started;
    private boolean fullscreen;
    private boolean audioCover;
    private int normalHeight;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (videoView.isPlaying()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public JCVideoPlayer(Context context) {
        super(context);
        build();
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        build();
    }

    private void build() {
        if (getChildCount() > 0) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.jc_layout_standard, this);
        videoView = findViewById(R.id.jc_surface);
        thumbView = findViewById(R.id.jc_thumb);
        startView = findViewById(R.id.jc_start);
        fullscreenView = findViewById(R.id.fullscreen);
        titleView = findViewById(R.id.jc_title);
        clarityView = findViewById(R.id.jc_clarity);
        retryView = findViewById(R.id.jc_retry);
        currentView = findViewById(R.id.jc_current);
        totalView = findViewById(R.id.jc_total);
        progressBar = findViewById(R.id.jc_progress);

        startView.setOnClickListener(v -> togglePlay(367001));
        thumbView.setOnClickListener(v -> togglePlay(367002));
        fullscreenView.setOnClickListener(v -> post(fullscreen ? 366013 : 366014));
        findViewById(R.id.jc_back).setOnClickListener(v -> post(366015));
        clarityView.setOnClickListener(v -> switchClarity());
        retryView.setOnClickListener(v -> EventBus.getDefault().post("reload"));
        videoView.setOnPreparedListener(mp -> totalView.setText(time(mp.getDuration())));
        videoView.setOnCompletionListener(mp -> {
            started = false;
            startView.setImageResource(R.mipmap.jc_play_normal);
            post(fullscreen ? 367011 : 367010);
        });
        videoView.setOnErrorListener((MediaPlayer mp, int what, int extra) -> {
            started = false;
            startView.setVisibility(GONE);
            retryView.setVisibility(VISIBLE);
            return true;
        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int duration = videoView.getDuration();
                if (duration > 0) {
                    videoView.seekTo(duration / 100 * seekBar.getProgress());
                }
                post(fullscreen ? 367009 : 367008);
            }
        });
    }

    /** Set-up with a standard and a high-clarity address; the clarity switch shows when asked. */
    public void F(String standardUrl, String highUrl, String thumbUrl, String title, boolean showClarity) {
        build();
        if (started) {
            r();
        }
        this.standardUrl = standardUrl == null ? "" : standardUrl;
        this.highUrl = highUrl == null ? this.standardUrl : highUrl;
        this.url = this.standardUrl;
        this.title = title;
        highClarity = false;
        titleView.setText(title);
        clarityView.setText(R.string.jc_standard);
        clarityView.setVisibility(showClarity ? VISIBLE : GONE);
        retryView.setVisibility(GONE);
        startView.setVisibility(VISIBLE);
        startView.setImageResource(R.mipmap.jc_play_normal);
        if (thumbUrl != null && !thumbUrl.isEmpty()) {
            thumbView.setVisibility(VISIBLE);
            Glide.with(getContext()).load(thumbUrl).into(thumbView);
        } else if (!audioCover) {
            thumbView.setVisibility(GONE);
        }
    }

    /** Set-up with one address and a thumbnail. */
    public void G(String url, String thumbUrl, String title) {
        F(url, url, thumbUrl, title, false);
    }

    /** Audio: the cover picture stays over the (empty) picture while it plays. */
    public void z(Activity activity, String coverUrl) {
        audioCover = true;
        thumbView.setVisibility(VISIBLE);
        thumbView.setImageResource(R.mipmap.jc_audio_cover);
        if (coverUrl != null && !coverUrl.isEmpty()) {
            Glide.with(activity).load(coverUrl).placeholder(R.mipmap.jc_audio_cover).into(thumbView);
        }
    }

    private void togglePlay(int startCode) {
        if (url.isEmpty()) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
            startView.setImageResource(R.mipmap.jc_play_normal);
            post(fullscreen ? 367004 : 367003);
            return;
        }
        if (p0 != null && p0 != this) {
            p0.r();
        }
        if (!started) {
            videoView.setVideoPath(url);
            started = true;
            post(startCode);
        } else {
            post(fullscreen ? 367005 : 367014);
        }
        videoView.start();
        p0 = this;
        startView.setImageResource(R.mipmap.jc_pause_normal);
        handler.post(ticker);
    }

    private void switchClarity() {
        highClarity = !highClarity;
        url = highClarity ? highUrl : standardUrl;
        clarityView.setText(highClarity ? R.string.jc_high : R.string.jc_standard);
        if (started) {
            boolean playing = videoView.isPlaying();
            int position = videoView.getCurrentPosition();
            videoView.setVideoPath(url);
            videoView.seekTo(position);
            if (playing) {
                videoView.start();
            }
        }
    }

    private void showProgress() {
        int position = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        currentView.setText(time(position));
        if (duration > 0) {
            progressBar.setProgress((int) (100L * position / duration));
        }
    }

    private static String time(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void post(int code) {
        EventBus.getDefault().post(new f_2(code, title, url));
    }

    /** Stops and releases what plays. */
    public void r() {
        handler.removeCallbacks(ticker);
        if (started) {
            videoView.stopPlayback();
        }
        started = false;
        if (startView != null) {
            startView.setImageResource(R.mipmap.jc_play_normal);
        }
        if (p0 == this) {
            p0 = null;
        }
    }

    /** Enters the fullscreen layout. */
    public void C() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (!fullscreen && params != null) {
            normalHeight = params.height;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }
        fullscreen = true;
        q0 = this;
        fullscreenView.setImageResource(R.mipmap.jc_shrink);
    }

    /** Leaves the fullscreen layout. */
    public void D() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (fullscreen && params != null) {
            params.height = normalHeight;
            setLayoutParams(params);
        }
        fullscreen = false;
        if (q0 == this) {
            q0 = null;
        }
        fullscreenView.setImageResource(R.mipmap.jc_enlarge);
    }

    /** Releases whatever player plays. */
    public static void s() {
        if (p0 != null) {
            p0.r();
        }
    }
}

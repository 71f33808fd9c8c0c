package com.brilarix.app.addressbook.isdm.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.BaseTempActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.isdm.bean.RecordBackBean;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.rvds.util.AppUtils;
import com.brilarix.app.addressbook.util.OkHttpUtils;
import com.brilarix.app.addressbook.util.TimePickerUtil;
import com.brilarix.app.addressbook.util.DateTimeUtil;
import com.google.gson.Gson;
import com.hikvision.open.hikvideoplayer.HikVideoPlayer;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerCallback;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import rx.functions.Action1;

/**
 * 远程回放界面
 */
public class PlayBackNewActivity extends BaseTempActivity implements TextureView.SurfaceTextureListener, TimePickerUtil.CallBack {

    /**
     * This screen plays recordings in up to four windows, each with its own HikVideoPlayer.
     * MSG_PLAY_SUCCESS is the what-code sent once a player reports SUCCESS; MyHandler then reveals
     * the started window's controls and starts the progress timer.
     */
    public static final int MSG_PLAY_SUCCESS = 5;
    public static final int MSG_PLAY_SIX = 6;
    //窗口-1
    private static final int WINDOW_ONE = 1;
    //窗口-2
    private static final int WINDOW_TWO = 2;
    //窗口-3
    private static final int WINDOW_THREE = 3;
    //窗口-4
    private static final int WINDOW_FOUR = 4;
    private static final int CODE_100 = 100;
    private static final int REQUEST_CODE_1130 = 1130;
    private static final int REQUEST_CODE_1131 = 1131;
    /**
     * Result code that onActivityResult waits for from the search screen; with any other code, a
     * plain cancel included, the windows, the camera uuid and the players stay as they were.
     */
    public static final int RESULT_PLAYBACK_SELECTED = 2201;
    private static final int CODE_99 = 99;
    private static final int CODE_98 = 98;
    TextureView surfaceView2;
    CardView cardView4;
    private boolean isOverlayShown;
    FrameLayout isdmFrame1;
    /**
     * One flag for all four windows. toggleRecord reads it to choose between start and stop and
     * flips it on every call, so the press after a start goes to the stop branch on whichever
     * player playerMessage.obj holds at that moment.
     */
    private boolean isRecording;
    /**
     * A new path is chosen only when a recording starts, and it is kept until the next start, so
     * the stop branch and its media-scan broadcast refer to the same file.
     */
    private String recordPath;
    private String cameraCode;
    FrameLayout isdmFrame3;
    TextView dragTimeView1;
    /**
     * Starts as the intent's camerauuid and is replaced by each camera picked in the search
     * screen; queryRecordSegments sends whatever value it holds at that moment as cameraIndexCode.
     */
    private String cameraUuid; // 回放的设备的uuid
    FrameLayout isdmFrame4;
    TextView historyAddrView1;
    /**
     * Label text for window 1 once it plays. It comes from the intent and is replaced when a
     * camera is picked for window 1 (request 201); windows 2 to 4 use cameraName2 to cameraName4
     * instead.
     */
    private String title; // 回放的设备的名称
    private List windowNames;
    TextView dragTimeView2;
    private int startYear; // 开始时间-年
    /**
     * Recording URLs indexed by window number 1 to 4. initParams puts an empty string at index 0,
     * and queryRecordSegments pads with empty strings up to the window before storing the URL
     * there.
     */
    private List segmentUrls;
    TextView historyAddrView2;
    /**
     * Holds Calendar's zero-based month, so getDate subtracts one from the picker's month while
     * initTimeRange copies Calendar.MONTH unchanged; a picker month of "3" is stored as 2.
     */
    private int startMonth; // 开始时间-月
    private int startDay; // 开始时间-日
    /**
     * With endMinute and endSecond, the time of day that dayEnd is set to: the current time when
     * the range is today, or 23:59:59 as getDate sets it for any other day.
     */
    private int endHour; // 结束时间-小时
    private int endMinute; // 结束时间-分钟
    private int endSecond; // 结束时间-秒
    /**
     * Stays 0 until startPlayback first runs, so before that no surface event matches in
     * onSurfaceTextureAvailable and nothing is started from there.
     */
    private int currentWindow; // 当前播放的窗口索引
    private boolean isTimeSyncOne;
    TextView dragTimeView3;
    private boolean hasAudio; // whether audio is available
    /**
     * Players 2 to 4 stay null until a camera is picked for their window in onActivityResult,
     * which builds a new player on each pick; player1 is made in initParams.
     */
    private HikVideoPlayer player2;
    private HikVideoPlayer player3;
    TextView historyAddrView3;
    private HikVideoPlayer player1;
    private HikVideoPlayer player4;
    /**
     * Sound state per window, starting off; toggleSound reads it to choose between openSound and
     * closeSound and flips it after the call.
     */
    private boolean soundOn1;
    private boolean soundOn2;
    private String empCode;
    private boolean soundOn3;
    TextView dragTimeView4;
    private boolean soundOn4;
    private String deptSeq;
    private String psnLevel;
    /**
     * Pause state per window, flipped by togglePause1 to togglePause4 after each pause or resume
     * attempt.
     */
    private boolean paused1;
    /**
     * Read from the intent extra "paly"; when it is true, initParams does not start window 1 by
     * itself and the window waits for a camera pick.
     */
    private boolean isPlayMode;
    private boolean paused2;
    ImageView addVideoButton1;
    private boolean paused3;
    ImageView addVideoButton2;
    private boolean paused4;
    ImageView addVideoButton3;
    /**
     * Taken from the intent. It is sent both as the token header and as a query parameter on the
     * segment query, and is passed on to the search screen.
     */
    private String token;
    TextureView surfaceView3;
    ImageView addVideoButton4;
    TextureView surfaceView4;
    ProgressBar loadingBar2;
    ImageView finishButton;
    TextView historyAddrView4;
    TextView titleView;
    FrameLayout addShowFrame1;
    ProgressBar loadingBar3;
    TextureView surfaceView1;
    FrameLayout addShowFrame3;
    ProgressBar loadingBar4;
    ProgressBar loadingBar1;
    FrameLayout addShowFrame4;
    ImageView audioStateButton2;
    SeekBar progressSeekBar1;
    ImageView cardShadow1;
    ImageView audioStateButton3;
    SeekBar progressSeekBar2;
    ImageView cardShadow2;
    ImageView audioStateButton4;
    SeekBar progressSeekBar3;
    ImageView cardShadow3;
    ImageView screenshotButton2;
    SeekBar progressSeekBar4;
    ImageView cardShadow4;
    ImageView screenshotButton3;
    TextView endTimeView1;
    private int lastPlayWindow;
    ImageView screenshotButton4;
    TextView endTimeView2;
    private String lastDeviceName;
    ImageView recordButton2;
    TextView endTimeView3;
    /**
     * Midnight of the chosen day. Together with dayEnd it fixes the span that the seek bars map
     * onto 0 to 100, both in updateSeekBarProgress and in the seek listeners.
     */
    private Calendar dayStart; // 回放日开始时间-当天0点
    ImageView recordButton3;
    TextView endTimeView4;
    /**
     * Where playback starts. initTimeRange sets it to midnight of the chosen day, and releasing a
     * seek bar moves it to the dragged time. It is shared by all windows, so a later query or
     * start in any window begins from the last value set.
     */
    private Calendar segmentStart; // 回放日开始时间
    ImageView recordButton4;
    ImageView chooseButton;
    /**
     * End of the span sent to both the server and the player: the current time for today, 23:59:59
     * for any other day.
     */
    private Calendar dayEnd; // 回放日结束时间
    ImageView pauseButton2;
    LinearLayout progressLayout1;
    private Calendar seekStartDay;
    ImageView pauseButton3;
    LinearLayout progressLayout2;
    private Calendar seekEndDay;
    ImageView pauseButton4;
    LinearLayout progressLayout3;
    private RecordBackBean.RecordBack.RecordSegment currentSegment;
    private String playStartText; // 当前播放分段的开始时间的格式化文本
    LinearLayout progressLayout4;
    private String playEndText; // 当前播放分段的结束时间的格式化文本
    TextView timeInitView;
    private String cameraName2;
    LinearLayout titleBarLayout;
    /**
     * A MyHandler made in initParams. The timer thread, the network callbacks and the player
     * callback send or post to it so that they reach the thread that created it, where all the
     * view changes in this class are made.
     */
    private Handler messageHandler;
    private String cameraName3;
    ImageView audioStateButton1;
    private String cameraName4;
    ImageView playPauseButton1;
    CardView cardView1;
    ImageView recordButton1;
    CardView cardView2;
    ImageView screenshotButton1;
    CardView cardView3;
    /**
     * At most one timer runs at a time, since startTimer calls stopTimer before it makes a new
     * one.
     */
    private Timer refreshTimer = null;
    private TimerTask refreshTask = null;
    /**
     * Fixed window numbers 1 to 4, equal to WINDOW_ONE to WINDOW_FOUR, passed to the per-window
     * methods.
     */
    private int windowIndex1 = 1;
    private int windowIndex2 = 2;
    private int windowIndex3 = 3;
    private int windowIndex4 = 4;
    long lastStampA = 0;
    long lastStampB = 0;
    private boolean isWindow1Selected = false;
    /**
     * This is the window-1 flag the code actually reads. Every place that sets one of the four
     * selection flags true sets the other three false, and initParams starts with window 1. The
     * flags decide which window's views updateSeekBarProgress, startWindowPlayback and getDate
     * touch, and which card shadow MyHandler shows.
     */
    private boolean isWindow1Selected2 = false;
    private boolean isWindow2Selected = false;
    private boolean isWindow3Selected = false;
    private boolean isWindow4Selected = false;
    private boolean isPlaying = false;
    /**
     * Set when the window's playback reports SUCCESS. onClick selects a card only when its flag is
     * set, so a card that has never played cannot be selected.
     */
    private boolean hasSegment1 = false;
    private boolean hasSegment2 = false;
    private boolean hasSegment3 = false;
    private boolean hasSegment4 = false;
    /**
     * Used only as a holder and never sent. obj is the player that updateProgressFromOsd,
     * openSound, closeSound, toggleRecord, capturePicture and the seek listeners act on, so callers
     * assign the window's player here first. A null obj fails at the first player call in the seek
     * listeners.
     */
    private Message playerMessage = new Message();

    /**
     * 开始定时任务，每秒发送一次消息
     */
    private void startTimer() {
        // Any running timer is cancelled first, so repeated play successes do not stack up timers
        // that each send a tick every second.
        stopTimer();
        refreshTimer = new Timer();
        // The task runs on the Timer's own thread, so it only sends a message; the progress update
        // itself runs in MyHandler on the handler's thread, where the seek bars may be changed.
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                // 发送刷新进度的消息
                messageHandler.sendEmptyMessage(24373891);
            }
        };
        // No first delay and a one-second period: the first tick goes out at once, then one every
        // 1000 ms until stopTimer runs.
        refreshTimer.schedule(refreshTask, 0, 1000);
    }

    /**
     * 开始远程回放
     *
     * @param window
     * @param surface
     */
    private void startPlayback(int window, SurfaceTexture surface) {
        // Starts playback of segmentUrls[window], from segmentStart to dayEnd, on that window's own
        // player, drawing into surface. The window must have a player, and the list must reach
        // index window, or get() throws.
        currentWindow = window;
        // Windows 1, 2 and 3 each get their own player; any other number, 4 included, falls
        // through to player4.
        final HikVideoPlayer mPlayer = window == WINDOW_ONE ? player1 : window == WINDOW_TWO ? player2 : window == WINDOW_THREE ? player3 : player4;
        // The surface is attached before the empty-list check below, so even a call that returns
        // early leaves the player drawing into this surface.
        mPlayer.setSurfaceTexture(surface);
        // Obtained here on the calling thread; the player callback fills it in and sends it later,
        // and only if playback reaches SUCCESS.
        final Message msgo = messageHandler.obtainMessage();
        // initParams adds an entry at index 0, so the list can be empty here only if that step has
        // not run.
        if (segmentUrls.size() == 0) {
            return;
        }
        // The index is the window number. With segmentUrls ["", urlA], window 3 would make this
        // get throw. queryRecordSegments pads the list before it calls in here, but a seek release
        // calls in directly and relies on an earlier query having stored the entry.
        final String segmentListPlayUrl = (String) segmentUrls.get(window);
        // The range is read now, so a later seek or date change does not alter a start already in
        // flight; the callback below does read segmentStart and dayEnd again for the labels.
        final String starTime = AppUtils.formatIso8601(segmentStart);
        final String endTime = AppUtils.formatIso8601(dayEnd);
        // The player's startPlayback is called off the calling thread, on a new single-thread
        // executor for each call; its failure and the player's status callback come back through
        // messageHandler.
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // A false return means the player refused the request at once. The error code is
                // then read with getLastError and shown as a toast through showPlaybackError.
                if (!mPlayer.startPlayback(segmentListPlayUrl, starTime, endTime, new HikVideoPlayerCallback() {
                    @Override
                    public void onPlayerStatus(@NonNull Status status, int errorCode) {
                        if (status == Status.SUCCESS) {
                            // Start and end are formatted as HH:mm:ss in the device's time zone;
                            // for a range from midnight to 09:30:15 the texts are "00:00:00" and
                            // "09:30:15".
                            long seekTime = PlayBackNewActivity.this.segmentStart.getTimeInMillis();
                            long endTime = PlayBackNewActivity.this.dayEnd.getTimeInMillis();
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                            String seekTimeFormat = sdf.format(new Date(seekTime));
                            String endTimeFormat = sdf.format(new Date(endTime));
                            playStartText = seekTimeFormat;
                            playEndText = endTimeFormat;
                            // The handler's MSG_PLAY_SUCCESS branch updates the window placed
                            // here, even if another card was selected meanwhile.
                            msgo.obj = window;
                            msgo.what = MSG_PLAY_SUCCESS;
                            messageHandler.sendMessage(msgo);
                        }
                        // When the recorded span ends, only a toast is posted to the handler's
                        // thread; the controls and the timer are left as they are.
                        if (status == Status.FINISH) {
                            messageHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("回放结束");
                                }
                            });
                        }
                    }
                })) {
                    showPlaybackError(HikVideoPlayerCallback.Status.FAILED, mPlayer.getLastError());
                }
            }
        });
    }

    /**
     * 停止定时任务
     */
    private void stopTimer() {
        // Does nothing when no timer is set. Cancelling the Timer stops the task's future runs,
        // and both fields are cleared so that startTimer can create new ones.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * 更新进度条
     */
    private void updateProgressFromOsd() {
        // Runs on each timer tick. It reads the OSD time of the player in playerMessage.obj, not
        // necessarily the player that started the timer, and updateSeekBarProgress moves the bar
        // of the selected window.
        HikVideoPlayer mPlayer = (HikVideoPlayer) playerMessage.obj;
        long osdTime = mPlayer.getOSDTime();
        // A value of -1 from getOSDTime is skipped, which leaves the bar where it is.
        if (osdTime != -1) {
            updateSeekBarProgress(osdTime, isWindow1Selected2, isWindow2Selected, isWindow3Selected, isWindow4Selected);
        }
    }

    /**
     * @Description：关闭声音
     */
    private void closeSound(int window) {
        // The player is taken from playerMessage.obj, which toggleSound sets just before the call;
        // when it is empty the method returns without a toast or an icon change.
        HikVideoPlayer mPlayer = (HikVideoPlayer) playerMessage.obj;
        if (mPlayer == null) {
            return;
        }
        // The icon follows the result: on success the muted image is shown, and on failure the
        // sound-on image is set.
        if (mPlayer.enableSound(false)) {
            ToastUtil.show("关闭语音成功");
            switch (window) {
                case WINDOW_ONE:
                    audioStateButton1.setImageResource(R.mipmap.isdm_voice_suspend);
                    break;
                case WINDOW_TWO:
                    audioStateButton2.setImageResource(R.mipmap.isdm_voice_suspend);
                    break;
                case WINDOW_THREE:
                    audioStateButton3.setImageResource(R.mipmap.isdm_voice_suspend);
                    break;
                case WINDOW_FOUR:
                    audioStateButton4.setImageResource(R.mipmap.isdm_voice_suspend);
                    break;
            }
        } else {
            ToastUtil.show("关闭语音失败");
            switch (window) {
                case WINDOW_ONE:
                    audioStateButton1.setImageResource(R.mipmap.isdm_voice);
                    break;
                case WINDOW_TWO:
                    audioStateButton2.setImageResource(R.mipmap.isdm_voice);
                    break;
                case WINDOW_THREE:
                    audioStateButton3.setImageResource(R.mipmap.isdm_voice);
                    break;
                case WINDOW_FOUR:
                    audioStateButton4.setImageResource(R.mipmap.isdm_voice);
                    break;
            }
        }
    }

    /**
     * @Description：绑定子view
     */
    private void bindViews() {
        // Every view field is looked up here. initParams calls this first, and the other methods
        // expect the fields to be set.
        finishButton = findViewById(R.id.iv_finish);
        titleView = findViewById(R.id.tv_title_view);
        // Window 1's ids carry no suffix, window 2's end in 1, and windows 3 and 4 end in 3 and 4;
        // progress_seekbar1, for example, is window 2's bar.
        surfaceView1 = findViewById(R.id.playbackSurfaceView);
        loadingBar1 = findViewById(R.id.iv_loading);
        progressSeekBar1 = findViewById(R.id.progress_seekbar);
        progressSeekBar2 = findViewById(R.id.progress_seekbar1);
        progressSeekBar3 = findViewById(R.id.progress_seekbar3);
        progressSeekBar4 = findViewById(R.id.progress_seekbar4);
        endTimeView1 = findViewById(R.id.endtime);
        endTimeView2 = findViewById(R.id.endtime1);
        endTimeView3 = findViewById(R.id.endtime3);
        endTimeView4 = findViewById(R.id.endtime4);
        chooseButton = findViewById(R.id.iv_choose);
        progressLayout1 = findViewById(R.id.layout_progress);
        progressLayout2 = findViewById(R.id.layout_progress1);
        progressLayout3 = findViewById(R.id.layout_progress3);
        progressLayout4 = findViewById(R.id.layout_progress4);
        timeInitView = findViewById(R.id.timeinit);
        titleBarLayout = findViewById(R.id.ll_titles);
        //音量按钮
        audioStateButton1 = findViewById(R.id.iv_state_audio_back);
        //暂停按钮
        playPauseButton1 = findViewById(R.id.iv_play_pause);
        recordButton1 = findViewById(R.id.iv_recordingscreen_back);
        screenshotButton1 = findViewById(R.id.iv_screenshot_back);
        surfaceView2 = findViewById(R.id.playbackSurfaceView1);
        dragTimeView1 = findViewById(R.id.dargtime);
        historyAddrView1 = findViewById(R.id.tv_history_addr);
        dragTimeView2 = findViewById(R.id.dargtime1);
        historyAddrView2 = findViewById(R.id.tv_history_addr1);
        dragTimeView3 = findViewById(R.id.dargtime3);
        historyAddrView3 = findViewById(R.id.tv_history_addr3);
        dragTimeView4 = findViewById(R.id.dargtime4);
        historyAddrView4 = findViewById(R.id.tv_history_addr4);
        // addShowFrame1 belongs to window 2: onActivityResult hides it for request 202, and
        // MyHandler shows it again when window 2 finds nothing. addShowFrame3 and addShowFrame4
        // belong to windows 3 and 4.
        addShowFrame1 = findViewById(R.id.fl_add_show1);
        addShowFrame3 = findViewById(R.id.fl_add_show3);
        addShowFrame4 = findViewById(R.id.fl_add_show4);
        cardShadow1 = findViewById(R.id.isdm_cardView_sh);
        cardShadow2 = findViewById(R.id.isdm_cardView_sh1);
        cardShadow3 = findViewById(R.id.isdm_cardView_sh3);
        cardShadow4 = findViewById(R.id.isdm_cardView_sh4);
        addVideoButton1 = findViewById(R.id.iv_addvideo);
        addVideoButton2 = findViewById(R.id.iv_addvideo1);
        addVideoButton3 = findViewById(R.id.iv_addvideo3);
        surfaceView3 = findViewById(R.id.playbackSurfaceView3);
        addVideoButton4 = findViewById(R.id.iv_addvideo4);
        surfaceView4 = findViewById(R.id.playbackSurfaceView4);
        loadingBar2 = findViewById(R.id.iv_loading1);
        loadingBar3 = findViewById(R.id.iv_loading3);
        loadingBar4 = findViewById(R.id.iv_loading4);
        audioStateButton2 = findViewById(R.id.iv_state_audio_back1);
        audioStateButton3 = findViewById(R.id.iv_state_audio_back3);
        audioStateButton4 = findViewById(R.id.iv_state_audio_back4);
        screenshotButton2 = findViewById(R.id.iv_screenshot_back1);
        screenshotButton3 = findViewById(R.id.iv_screenshot_back3);
        screenshotButton4 = findViewById(R.id.iv_screenshot_back4);
        recordButton2 = findViewById(R.id.iv_recordingscreen_back1);
        recordButton3 = findViewById(R.id.iv_recordingscreen_back3);
        recordButton4 = findViewById(R.id.iv_recordingscreen_back4);
        pauseButton2 = findViewById(R.id.iv_play_pause1);
        pauseButton3 = findViewById(R.id.iv_play_pause3);
        pauseButton4 = findViewById(R.id.iv_play_pause4);
        cardView1 = findViewById(R.id.isdm_cardView);
        cardView2 = findViewById(R.id.isdm_cardView1);
        cardView3 = findViewById(R.id.isdm_cardView3);
        cardView4 = findViewById(R.id.isdm_cardView4);
        // MyHandler shows isdmFrame1 when window 1 plays, isdmFrame3 when window 2 plays and
        // isdmFrame4 when window 3 plays; a success in window 4 shows no frame.
        isdmFrame1 = findViewById(R.id.isdm_fl1);
        isdmFrame3 = findViewById(R.id.isdm_fl3);
        isdmFrame4 = findViewById(R.id.isdm_fl4);
    }

    /**
     * @param playwindow
     * @Description：选择回放
     */
    private void queryRecordSegments(final int playwindow) {
        //调用回放分段查询接口
        final String beginTime = AppUtils.formatDateTime(segmentStart);
        final String endTime = AppUtils.formatDateTime(dayEnd);
        // The token goes in a header here and again in the query string below.
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("token", token);
        // userId is read from IApplication.userName at the moment the query is built; the other
        // values come from this activity's fields.
        String url = NetConstants.PLAYBACK_QUERY_URL + "?"
                + "cameraIndexCode=" + cameraUuid
                + "&userId=" + IApplication.userName
                + "&beginTime=" + beginTime
                + "&endTime=" + endTime
                + "&token=" + token;
        // OkHttp runs both callbacks on its own threads, so each result reaches the views only
        // through messageHandler.
        OkHttpUtils.buildCallWithHeaders(url, headerMap).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is reported as what 4 with the window number; MyHandler
                // answers it with a not-found toast and resets that window.
                Message message = messageHandler.obtainMessage();
                message.what = 4;
                message.obj = playwindow;
                messageHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full as text and parsed whatever the HTTP status was. Text
                // that is not valid JSON makes fromJson throw here, before any message is sent.
                String json = response.body().string();
                RecordBackBean recordBackBean = new Gson().fromJson(json, RecordBackBean.class);
                // Only a code of "0" counts as success; a null parse result or any other code goes
                // to the what 4 reset below.
                if (recordBackBean != null && "0".equals(recordBackBean.code)) {
                    List<RecordBackBean.RecordBack.RecordSegment> segmentList = recordBackBean.data.list;
                    // An empty result resets the window as a failed query does.
                    if (segmentList == null || segmentList.size() == 0) {
                        messageHandler.obtainMessage(4, playwindow).sendToTarget();
                        return;
                    }
                    //更新该窗口的分段文件地址
                    while (PlayBackNewActivity.this.segmentUrls.size() <= playwindow) {
                        PlayBackNewActivity.this.segmentUrls.add("");
                    }
                    PlayBackNewActivity.this.segmentUrls.set(playwindow, recordBackBean.data.url);
                    // Posted to the handler's thread, so the TextureView is read and the player
                    // started on the same thread that changes the views.
                    messageHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Each window passes its own surface. If that SurfaceTexture is not
                            // ready yet, onSurfaceTextureAvailable starts the window again once it
                            // is, because startPlayback has already set currentWindow.
                            if (playwindow == WINDOW_ONE) {
                                startPlayback(playwindow, surfaceView1.getSurfaceTexture());
                            } else if (playwindow == WINDOW_TWO) {
                                startPlayback(playwindow, surfaceView2.getSurfaceTexture());
                            } else if (playwindow == WINDOW_THREE) {
                                startPlayback(playwindow, surfaceView3.getSurfaceTexture());
                            } else if (playwindow == WINDOW_FOUR) {
                                startPlayback(playwindow, surfaceView4.getSurfaceTexture());
                            }
                        }
                    });
                } else {
                    Message message = messageHandler.obtainMessage();
                    message.what = 4;
                    message.obj = playwindow;
                    messageHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * @Description：更新进度
     */
    private void updateSeekBarProgress(long osdTime, boolean windowOne, boolean windowTwo, boolean windowThree, boolean windowFour) {
        // 创建一个Calendar实例
        Calendar calendar = Calendar.getInstance();
        // 设置毫秒时间戳
        long timeStamp = osdTime;
        calendar.setTimeInMillis(timeStamp);

        // Progress is the share of dayStart to dayEnd already played, as a whole percent. With a
        // range from 00:00:00 to 23:59:59 (86,399,000 ms) and an OSD time 43,200,000 ms after
        // midnight, 100 × 43,200,000 / 86,399,000 ≈ 50.0006, which is stored as 50.
        long start = dayStart.getTimeInMillis();
        long end = dayEnd.getTimeInMillis();
        // 计算时间范围的毫秒差
        long timeRange = end - start;
        int progress2 = (int) ((double) (100L * (timeStamp - start)) / timeRange);
        // Only one bar moves: that of the first selected window in the order 1 to 4. SeekBar keeps
        // the value within its range, so an OSD time before dayStart or after dayEnd pins the bar
        // to one end.
        if (windowOne) {
            progressSeekBar1.setProgress(progress2);
        } else if (windowTwo) {
            progressSeekBar2.setProgress(progress2);
        } else if (windowThree) {
            progressSeekBar3.setProgress(progress2);
        } else if (windowFour) {
            progressSeekBar4.setProgress(progress2);
        }
    }

    /**
     * @param errorType
     * @param errorCode
     * @Description：展示播放异常
     */
    private void showPlaybackError(final HikVideoPlayerCallback.Status errorType, final int errorCode) {
        // The toast shows the code in hexadecimal, so 255 appears as "ff". It is posted to the
        // handler, so callers on worker threads can use this method.
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                com.brilarix.app.addressbook.clock.ToastUtil.showToast(PlayBackNewActivity.this, MessageFormat.format("发生异常，错误码：{0}", Integer.toHexString(errorCode)));
            }
        });
    }

    /**
     * @Description：开启声音
     */
    private void openSound(int window) {
        // Same shape as closeSound with the images swapped: success shows the sound-on image, and
        // failure shows the muted one.
        HikVideoPlayer mPlayer = (HikVideoPlayer) playerMessage.obj;
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.enableSound(true)) {
            ToastUtil.show("开启语音成功");
            switch (window) {
                case WINDOW_ONE:
                    audioStateButton1.setImageResource(R.mipmap.isdm_voice);
                    break;
                case WINDOW_TWO:
                    audioStateButton2.setImageResource(R.mipmap.isdm_voice);
                    break;
                case WINDOW_THREE:
                    audioStateButton3.setImageResource(R.mipmap.isdm_voice);
                    break;
                case WINDOW_FOUR:
                    audioStateButton4.setImageResource(R.mipmap.isdm_voice);
                    break;
            }
        } else {
            ToastUtil.show("开启语音失败");
            switch (window) {
                case WINDOW_ONE:
                    audioStateButton1.setImageResource(R.mipmap.isdm_voice_suspend);
                    break;
                case WINDOW_TWO:
                    audioStateButton2.setImageResource(R.mipmap.isdm_voice_suspend);
                    break;
                case WINDOW_THREE:
                    audioStateButton3.setImageResource(R.mipmap.isdm_voice_suspend);
                    break;
                case WINDOW_FOUR:
                    audioStateButton4.setImageResource(R.mipmap.isdm_voice_suspend);
                    break;
            }
        }
    }

    /**
     * @Description：监听拖动进度点
     */
    private void setSeekBarListeners() {
        // All four listeners work alike, each with its own window's bar, time label, loading bar,
        // surface and player. Dragging shows the time under the thumb; releasing moves
        // segmentStart there and restarts that window's player from it, without a new server
        // query.
        progressSeekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each step is one hundredth of dayStart to dayEnd, cut to whole milliseconds
                // before the multiply. For 00:00:00 to 23:59:59 a step is 86,399,000 / 100 =
                // 863,990 ms, so progress 50 gives 43,199,500 ms, shown as 11:59:59.
                int progress2 = seekBar.getProgress();
                long start = dayStart.getTimeInMillis();
                long end = dayEnd.getTimeInMillis();
                long seekTime = start + progress2 * ((end - start) / 100L);
                Calendar dc = Calendar.getInstance();
                dc.setTimeInMillis(seekTime);
                long ti = dc.getTimeInMillis();

                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                String Ftime = sdf.format(new Date(ti));
                dragTimeView1.setText(Ftime);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragTimeView1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the bar restarts playback. Until MSG_PLAY_SUCCESS arrives, the finish
                // button stays disabled and the timer stays stopped, so no OSD tick moves the bar
                // while the player starts again.
                Tracker.onStopTrackingTouch(seekBar);
                finishButton.setEnabled(false);
                stopTimer();
                int progress2 = seekBar.getProgress();
                long start = dayStart.getTimeInMillis();
                long end = dayEnd.getTimeInMillis();
                long seekTime = start + progress2 * ((end - start) / 100L);
                // At 100 the start would equal dayEnd, which is also the end sent to the player,
                // so it is moved back one minute: 86,399,000 ms becomes 86,339,000 ms, which is
                // 23:58:59 for a full day.
                if (progress2 == 100) {
                    seekTime -= 60000; // 60 * 1000 = 60k
                }
                Calendar dc = Calendar.getInstance();
                dc.setTimeInMillis(seekTime);
                // Replaces the shared start, so a later query in any window also begins from here.
                PlayBackNewActivity.this.segmentStart = dc;
                // qualifies window to be played bu message recv and msg handler
                isWindow1Selected2 = true;
                isWindow2Selected = false;
                isWindow3Selected = false;
                isWindow4Selected = false;

                // Stops window 1's player, then restarts it on window 1's surface.
                HikVideoPlayer mPlayer = (HikVideoPlayer) (playerMessage.obj = player1);
                // The old playback is stopped before startPlayback restarts the same player with
                // the stored window 1 URL and the new start.
                mPlayer.stopPlay();
                loadingBar1.setVisibility(View.VISIBLE);
                startPlayback(windowIndex1, surfaceView1.getSurfaceTexture());
                dragTimeView1.setVisibility(View.GONE);
            }
        });
        // Window 2's copy of the listener above, using its own views and player2; only the
        // selection flag set to true differs.
        progressSeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int progress2 = seekBar.getProgress();
                long start = dayStart.getTimeInMillis();
                long end = dayEnd.getTimeInMillis();
                long seekTime = start + progress2 * ((end - start) / 100L);

                Calendar dc = Calendar.getInstance();
                dc.setTimeInMillis(seekTime);
                long ti = dc.getTimeInMillis();

                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                String Ftime = sdf.format(new Date(ti));
                dragTimeView2.setText(Ftime);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragTimeView2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Tracker.onStopTrackingTouch(seekBar);
                finishButton.setEnabled(false);
                stopTimer();
                int progress2 = seekBar.getProgress();
                long start = dayStart.getTimeInMillis();
                long end = dayEnd.getTimeInMillis();
                long seekTime = start + progress2 * ((end - start) / 100L);

                if (progress2 == 100) {
                    seekTime -= 60000;
                }
                Calendar dc = Calendar.getInstance();
                dc.setTimeInMillis(seekTime);
                PlayBackNewActivity.this.segmentStart = dc;

                isWindow2Selected = true;
                isWindow1Selected2 = false;
                isWindow3Selected = false;
                isWindow4Selected = false;

                HikVideoPlayer mPlayer = (HikVideoPlayer) (playerMessage.obj = player2);
                mPlayer.stopPlay();
                loadingBar2.setVisibility(View.VISIBLE);
                startPlayback(windowIndex2, surfaceView2.getSurfaceTexture());
                dragTimeView2.setVisibility(View.GONE);
            }
        });
        progressSeekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int progress2 = seekBar.getProgress();
                long start = dayStart.getTimeInMillis();
                long end = dayEnd.getTimeInMillis();
                long seekTime = start + progress2 * ((end - start) / 100L);

                Calendar dc = Calendar.getInstance();
                dc.setTimeInMillis(seekTime);
                long ti = dc.getTimeInMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                String Ftime = sdf.format(new Date(ti));
                dragTimeView3.setText(Ftime);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragTimeView3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Tracker.onStopTrackingTouch(seekBar);
                finishButton.setEnabled(false);
                stopTimer();
                int progress2 = seekBar.getProgress();
                long start = dayStart.getTimeInMillis();
                long end = dayEnd.getTimeInMillis();
                long seekTime = start + progress2 * ((end - start) / 100L);
                if (progress2 == 100) {
                    seekTime -= 60000;
                }
                Calendar dc = Calendar.getInstance();
                dc.setTimeInMillis(seekTime);
                PlayBackNewActivity.this.segmentStart = dc;

                isWindow3Selected = true;
                isWindow2Selected = false;
                isWindow1Selected2 = false;
                isWindow4Selected = false;

                HikVideoPlayer mPlayer = (HikVideoPlayer) (playerMessage.obj = player3);
                mPlayer.stopPlay();
                loadingBar3.setVisibility(View.VISIBLE);
                startPlayback(windowIndex3, surfaceView3.getSurfaceTexture());
                dragTimeView3.setVisibility(View.GONE);
            }
        });
        progressSeekBar4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int progress2 = seekBar.getProgress();
                long start = dayStart.getTimeInMillis();
                long end = dayEnd.getTimeInMillis();
                long seekTime = start + progress2 * ((end - start) / 100L);

                Calendar dc = Calendar.getInstance();
                dc.setTimeInMillis(seekTime);
                long ti = dc.getTimeInMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                String Ftime = sdf.format(new Date(ti));
                dragTimeView4.setText(Ftime);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragTimeView4.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Tracker.onStopTrackingTouch(seekBar);
                finishButton.setEnabled(false);
                stopTimer();
                int progress2 = seekBar.getProgress();
                long start = dayStart.getTimeInMillis();
                long end = dayEnd.getTimeInMillis();
                long seekTime = start + progress2 * ((end - start) / 100L);
                if (progress2 == 100) {
                    seekTime -= 60000;
                }
                Calendar dc = Calendar.getInstance();
                dc.setTimeInMillis(seekTime);
                PlayBackNewActivity.this.segmentStart = dc;

                isWindow4Selected = true;
                isWindow2Selected = false;
                isWindow3Selected = false;
                isWindow1Selected2 = false;

                HikVideoPlayer mPlayer = (HikVideoPlayer) (playerMessage.obj = player4);
                mPlayer.stopPlay();
                loadingBar4.setVisibility(View.VISIBLE);
                startPlayback(windowIndex4, surfaceView4.getSurfaceTexture());
                dragTimeView4.setVisibility(View.GONE);
            }
        });
    }

    /**
     * @param pausedisanddrag
     * @param playwindow
     * @Description：初始化回放时间段并查询回放分段
     */
    private void startWindowPlayback(boolean pausedisanddrag, int playwindow) {
        // The range is reset before the query, so the query reads the new values. The loading bar
        // shown follows the selection flags, not playwindow; getDate and initParams pass the
        // selected window, so in those calls the two agree.
        initTimeRange(pausedisanddrag, playwindow);
        if (isWindow1Selected2) {
            loadingBar1.setVisibility(View.VISIBLE);
        } else if (isWindow2Selected) {
            loadingBar2.setVisibility(View.VISIBLE);
        } else if (isWindow3Selected) {
            loadingBar3.setVisibility(View.VISIBLE);
        } else if (isWindow4Selected) {
            loadingBar4.setVisibility(View.VISIBLE);
        }
        queryRecordSegments(playwindow);
    }

    /**
     * @param orientationEvent
     * @param reverseOrientation
     * @param PROGRESS_SEEKBAR_VISIBILITY
     * @param TITLE_BAR_VISIBILITY
     * @Description：横竖屏
     */
    private void setFullscreenLayout(int orientationEvent, int reverseOrientation,
                                     int PROGRESS_SEEKBAR_VISIBILITY, int TITLE_BAR_VISIBILITY) {
        // Only window 1's seek bar and end-time label are shown or hidden here, along with the
        // start label and the title bar.
        setRequestedOrientation(orientationEvent);
        progressSeekBar1.setVisibility(PROGRESS_SEEKBAR_VISIBILITY);
        endTimeView1.setVisibility(PROGRESS_SEEKBAR_VISIBILITY);
        timeInitView.setVisibility(PROGRESS_SEEKBAR_VISIBILITY);
        titleBarLayout.setVisibility(TITLE_BAR_VISIBILITY);
    }

    /**
     * @param isPausedAndDrag
     * @param playwindow
     * @Description：初始化回放时间段
     */
    private void initTimeRange(boolean isPausedAndDrag, int playwindow) {
        // True means the range is today: the date and the end time are both taken from the current
        // clock, and the given window's end label shows the current time. False keeps the date and
        // end time that getDate has already stored.
        if (isPausedAndDrag) {
            Calendar calendar = Calendar.getInstance();
            startYear = calendar.get(Calendar.YEAR);                // 开始时间-年
            startMonth = calendar.get(Calendar.MONTH);                // 开始时间-月
            startDay = calendar.get(Calendar.DATE);                    // 开始时间-日
            endHour = calendar.get(Calendar.HOUR_OF_DAY);            // 结束时间-小时
            endMinute = calendar.get(Calendar.MINUTE);                // 结束时间-分钟
            endSecond = calendar.get(Calendar.SECOND);                // 结束时间-秒
            if (playwindow == WINDOW_ONE) {
                endTimeView1.setText(DateTimeUtil.getCurrentTime());
            } else if (playwindow == WINDOW_TWO) {
                endTimeView2.setText(DateTimeUtil.getCurrentTime());
            } else if (playwindow == WINDOW_THREE) {
                endTimeView3.setText(DateTimeUtil.getCurrentTime());
            } else if (playwindow == WINDOW_FOUR) {
                endTimeView4.setText(DateTimeUtil.getCurrentTime());
            }
        } else {
            // In this branch only window 1's end label is set, whatever playwindow is.
            endTimeView1.setText("23:59:59");
        }
        // Calendar.set with date and time fields leaves MILLISECOND as getInstance() found it, so
        // each of these calendars keeps the millisecond fraction of the moment it was made.
        dayStart = Calendar.getInstance();
        segmentStart = Calendar.getInstance();
        dayEnd = Calendar.getInstance();
        // For example, today at 09:30:15 gives dayStart and segmentStart at 00:00:00 and dayEnd at
        // 09:30:15, so any earlier seek position is dropped.
        dayStart.set(startYear, startMonth, startDay, 0, 0, 0);
        segmentStart.set(startYear, startMonth, startDay, 0, 0, 0);
        dayEnd.set(startYear, startMonth, startDay, endHour, endMinute, endSecond);
        seekStartDay = Calendar.getInstance();
        seekEndDay = Calendar.getInstance();
        seekStartDay.set(startYear, startMonth, startDay, 0, 0, 0);
        seekEndDay.set(startYear, startMonth, startDay, endHour, endMinute, endSecond);
    }

    @Override
    public void initViews() {
        // Clicks on the choose button open the date picker, with this activity passed to init;
        // this class implements the picker's CallBack, and its getDate below restarts the selected
        // window for the picked day.
        RxView.e(chooseButton)
                .F4(1, TimeUnit.SECONDS)
                .h4(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        TimePickerUtil
                                .getInstance()
                                .init(PlayBackNewActivity.this)
                                .show();
                    }
                });
        // Drag handling is attached to all four seek bars up front, so each bar works as soon as
        // its window shows its progress row.
        setSeekBarListeners();
        // Every button and card uses this class's onClick, which sends the per-window buttons on
        // to windowOperation.
        audioStateButton1.setOnClickListener(this);
        playPauseButton1.setOnClickListener(this);
        screenshotButton1.setOnClickListener(this);
        recordButton1.setOnClickListener(this);
        addVideoButton1.setOnClickListener(this);
        addVideoButton2.setOnClickListener(this);
        addVideoButton3.setOnClickListener(this);
        addVideoButton4.setOnClickListener(this);
        pauseButton2.setOnClickListener(this);
        pauseButton3.setOnClickListener(this);
        pauseButton4.setOnClickListener(this);
        screenshotButton2.setOnClickListener(this);
        screenshotButton3.setOnClickListener(this);
        screenshotButton4.setOnClickListener(this);
        recordButton2.setOnClickListener(this);
        recordButton3.setOnClickListener(this);
        recordButton4.setOnClickListener(this);
        audioStateButton2.setOnClickListener(this);
        audioStateButton3.setOnClickListener(this);
        audioStateButton4.setOnClickListener(this);
        cardView1.setOnClickListener(this);
        cardView2.setOnClickListener(this);
        cardView3.setOnClickListener(this);
        cardView4.setOnClickListener(this);

        finishButton.setOnClickListener(this);
        // All four TextureViews share this listener, which tells them apart by their surface.
        surfaceView1.setSurfaceTextureListener(this);
        surfaceView2.setSurfaceTextureListener(this);
        surfaceView3.setSurfaceTextureListener(this);
        surfaceView4.setSurfaceTextureListener(this);
    }

    /**
     * @param window
     * @Description：控制声音状态
     */
    public void toggleSound(int window) {
        // playerMessage.obj is set to the window's player first because openSound and closeSound
        // read their player from it; as a side effect, the progress timer reads this player from
        // then on.
        if (window == WINDOW_ONE) {
            playerMessage.obj = player1;
            if (!soundOn1) {
                openSound(window);
            } else {
                closeSound(window);
            }
            soundOn1 = !soundOn1;
        }
        if (window == WINDOW_TWO) {
            playerMessage.obj = player2;
            if (!soundOn2) {
                openSound(window);
            } else {
                closeSound(window);
            }
            soundOn2 = !soundOn2;
        }
        if (window == WINDOW_THREE) {
            playerMessage.obj = player3;
            if (!soundOn3) {
                openSound(window);
            } else {
                closeSound(window);
            }
            soundOn3 = !soundOn3;
        }
        if (window == WINDOW_FOUR) {
            playerMessage.obj = player4;
            if (!soundOn4) {
                openSound(window);
            } else {
                closeSound(window);
            }
            soundOn4 = !soundOn4;
        }
    }

    /**
     * @Description：控制横竖屏
     */
    public void toggleFullscreen() {
        // Switches between portrait and landscape and adds or clears the full-screen window flag;
        // an orientation other than these two, such as undefined, matches neither branch and
        // nothing changes.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setFullscreenLayout(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                    R.mipmap.icon_isdm_screent_open,
                    View.VISIBLE,
                    View.VISIBLE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setFullscreenLayout(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                    R.mipmap.icon_isdm_screent_close,
                    View.GONE,
                    View.GONE);
        }
    }

    /**
     * @param window
     * @Description：控制暂停或继续播放——窗口1
     */
    public void togglePause1(int window) {
        // Uses player1 directly rather than playerMessage.obj, so it acts on window 1 whichever
        // window is selected. The icon changes only when the call succeeds.
        HikVideoPlayer mPlayer = player1;
        if (mPlayer == null) {
            return;
        }
        if (!paused1) {
            if (mPlayer.pause()) {
                ToastUtil.show("暂停成功");
                playPauseButton1.setImageResource(R.mipmap.isdm_suspend);
            } else {
                ToastUtil.show("暂停失败");
            }
        } else {
            if (mPlayer.resume()) {
                ToastUtil.show("恢复播放成功");
                playPauseButton1.setImageResource(R.mipmap.isdm_play);
            } else {
                ToastUtil.show("恢复播放失败");
            }
        }
        paused1 = !paused1;
    }

    /**
     * @param window
     * @Description：控制暂停或继续播放——窗口2
     */
    public void togglePause2(int window) {
        HikVideoPlayer mPlayer = player2;
        if (mPlayer == null) {
            return;
        }
        if (!paused2) {
            if (mPlayer.pause()) {
                ToastUtil.show("暂停成功");
                pauseButton2.setImageResource(R.mipmap.isdm_suspend);
            } else {
                ToastUtil.show("暂停失败");
            }
        } else {
            if (mPlayer.resume()) {
                ToastUtil.show("恢复播放成功");
                pauseButton2.setImageResource(R.mipmap.isdm_play);
            } else {
                ToastUtil.show("恢复播放失败");
            }
        }
        paused2 = !paused2;
    }

    /**
     * @param window
     * @Description：控制暂停或继续播放——窗口3
     */
    public void togglePause3(int window) {
        HikVideoPlayer mPlayer = player3;
        if (mPlayer == null) {
            return;
        }
        if (!paused3) {
            if (mPlayer.pause()) {
                ToastUtil.show("暂停成功");
                pauseButton3.setImageResource(R.mipmap.isdm_suspend);
            } else {
                ToastUtil.show("暂停失败");
            }
        } else {
            if (mPlayer.resume()) {
                ToastUtil.show("恢复播放成功");
                pauseButton3.setImageResource(R.mipmap.isdm_play);
            } else {
                ToastUtil.show("恢复播放失败");
            }
        }
        paused3 = !paused3;
    }

    /**
     * @param window
     * @Description：控制暂停或继续播放——窗口4
     */
    public void togglePause4(int window) {
        HikVideoPlayer mPlayer = player4;
        if (mPlayer == null) {
            return;
        }
        if (!paused4) {
            if (mPlayer.pause()) {
                ToastUtil.show("暂停成功");
                pauseButton4.setImageResource(R.mipmap.isdm_suspend);
            } else {
                ToastUtil.show("暂停失败");
            }
        } else {
            if (mPlayer.resume()) {
                ToastUtil.show("恢复播放成功");
                pauseButton4.setImageResource(R.mipmap.isdm_play);
            } else {
                ToastUtil.show("恢复播放失败");
            }
        }
        paused4 = !paused4;
    }

    /**
     * @param window
     * @Description：控制录屏状态
     */
    public void toggleRecord(int window) {
        // The player comes from playerMessage.obj, which windowOperation sets just before the
        // call.
        HikVideoPlayer mPlayer = (HikVideoPlayer) playerMessage.obj;
        if (mPlayer == null) {
            return;
        }
        // A new file path is made only when a recording starts, so the stop below uses the path of
        // the recording in progress.
        if (!isRecording) recordPath = AppUtils.getHikvisionFilePath(".mp4");
        String localPathAndName = recordPath;
        if (!isRecording) {
            if (mPlayer.startRecord(localPathAndName)) {
                ToastUtil.show("正在录屏");
            } else {
                showPlaybackError(HikVideoPlayerCallback.Status.FAILED, mPlayer.getLastError());
            }
        } else {
            mPlayer.stopRecord();
            ToastUtil.show("停止录屏");
        }
        isRecording = !isRecording;
        // 通知媒体库扫描录像文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(localPathAndName)));
        sendBroadcast(intent);
    }

    /**
     * @param window
     * @Description：控制截图状态
     */
    public void capturePicture(int window) {
        // Reads its player the same way as toggleRecord. Each capture gets a fresh path from
        // AppUtils.getHikvisionFilePath, and only a successful capture is announced to the media
        // scanner.
        HikVideoPlayer mPlayer = (HikVideoPlayer) playerMessage.obj;
        if (mPlayer == null) {
            return;
        }
        String localPathAndName = AppUtils.getHikvisionFilePath(".jpg");
        if (mPlayer.capturePicture(localPathAndName)) {
            com.brilarix.app.addressbook.clock.ToastUtil.showToast(this, "抓拍成功");
            // 通知媒体库扫描截图文件
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(localPathAndName)));
            sendBroadcast(intent);
        } else {
            showPlaybackError(HikVideoPlayerCallback.Status.FAILED, mPlayer.getLastError());
        }
    }

    // 时间选择回调
    @Override
    public void getDate(String year, String month, String day) {
        // 获取当前日历实例
        Calendar calendar = Calendar.getInstance();
        // Calendar的月份从0开始
        startYear = Integer.parseInt(year);
        // parseInt throws NumberFormatException for text that is not a plain integer; the month is
        // shifted to Calendar's zero-based count, so "3" becomes 2.
        startMonth = Integer.parseInt(month) - 1;
        startDay = Integer.parseInt(day);
        // Picking today restarts the selected window over midnight to now; initTimeRange(true)
        // then reads the clock again and overwrites the fields just parsed with today's values.
        if (startYear == calendar.get(Calendar.YEAR) && startMonth == calendar.get(Calendar.MONTH) && startDay == calendar.get(Calendar.DATE)) {
            if (isWindow1Selected2) {
                endTimeView1.setText(DateTimeUtil.getCurrentTime());
                startWindowPlayback(true, windowIndex1);
            } else if (isWindow2Selected) {
                endTimeView2.setText(DateTimeUtil.getCurrentTime());
                startWindowPlayback(true, windowIndex2);
            } else if (isWindow3Selected) {
                endTimeView3.setText(DateTimeUtil.getCurrentTime());
                startWindowPlayback(true, windowIndex3);
            } else if (isWindow4Selected) {
                endTimeView4.setText(DateTimeUtil.getCurrentTime());
                startWindowPlayback(true, windowIndex4);
            }
        } else {
            // Any other day, past or future, runs to 23:59:59. These end fields have to be set
            // before startWindowPlayback, since initTimeRange(false) reads them and does not
            // change them.
            endHour = 23;
            endMinute = 59;
            endSecond = 59;
            endTimeView1.setText("23:59:59");
            if (isWindow1Selected2) {
                startWindowPlayback(false, windowIndex1);
            } else if (isWindow2Selected) {
                startWindowPlayback(false, windowIndex2);
            } else if (isWindow3Selected) {
                startWindowPlayback(false, windowIndex3);
            } else if (isWindow4Selected) {
                startWindowPlayback(false, windowIndex4);
            }
        }
    }

    /**
     * @param code
     * @Description：打开回放选择界面
     */
    public void openPlaybackSearch(int code) {
        // The request code names the window to fill, 201 to 204 for windows 1 to 4; onClick sets
        // the selection flags right after this call, before any result can arrive.
        Intent intent = new Intent(this, PlayBackSearchActivity.class);
        intent.putExtra("empCode", empCode);
        intent.putExtra("deptseq", deptSeq);
        intent.putExtra("psnlevel", psnLevel);
        intent.putExtra("token", token);
        startActivityForResult(intent, code);
    }

    /**
     * @Description：选中窗口，并展示相应的面板
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, a cancel included, changes nothing. data is read without a null
        // check, so a result with this code has to carry an intent.
        if (resultCode == RESULT_PLAYBACK_SELECTED) {
            // Replaced before the query below, which sends it as the camera to search.
            cameraUuid = data.getStringExtra("playbackuuid");
            if (requestCode == 202) {
                // A new player is made for window 2 on every pick, replacing the field's earlier
                // value, before the query whose success starts it.
                player2 = HikVideoPlayerFactory.provideHikVideoPlayer();
                // The selected window's player, whose OSD time the progress timer reads.
                playerMessage.obj = player2;
                playerMessage.what = WINDOW_ONE;
                queryRecordSegments(windowIndex2);

                // The add button and its frame are hidden at once; MyHandler shows them again if
                // the query fails or finds no segments.
                addVideoButton2.setVisibility(View.INVISIBLE);
                addShowFrame1.setVisibility(View.INVISIBLE);
                // Shown in this window's address label on success (window 1's is title).
                cameraName2 = data.getStringExtra("playbackcameraName");
            } else if (requestCode == 203) {
                player3 = HikVideoPlayerFactory.provideHikVideoPlayer();
                playerMessage.obj = player3;
                playerMessage.what = WINDOW_THREE;
                queryRecordSegments(windowIndex3);

                addVideoButton3.setVisibility(View.INVISIBLE);
                addShowFrame3.setVisibility(View.INVISIBLE);
                cameraName3 = data.getStringExtra("playbackcameraName");
            } else if (requestCode == 204) {
                player4 = HikVideoPlayerFactory.provideHikVideoPlayer();
                playerMessage.obj = player4;
                playerMessage.what = WINDOW_FOUR;
                queryRecordSegments(windowIndex4);

                addVideoButton4.setVisibility(View.INVISIBLE);
                addShowFrame4.setVisibility(View.INVISIBLE);
                cameraName4 = data.getStringExtra("playbackcameraName");
            } else if (requestCode == 201) {
                // Window 1 has no add frame to hide, and its label text is stored in title rather
                // than in a camera-name field.
                player1 = HikVideoPlayerFactory.provideHikVideoPlayer();
                playerMessage.obj = player1;
                playerMessage.what = WINDOW_ONE;
                queryRecordSegments(windowIndex1);

                addVideoButton1.setVisibility(View.INVISIBLE);
                title = data.getStringExtra("playbackcameraName");
            }
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the launch extras; these key strings have to match the ones the launching screen
        // puts in.
        cameraUuid = getIntent().getStringExtra("camerauuid"); // 回放的设备的uuid
        title = getIntent().getStringExtra("title"); // 回放的设备的标题
        empCode = getIntent().getStringExtra("empCode");
        deptSeq = getIntent().getStringExtra("deptseq");
        psnLevel = getIntent().getStringExtra("psnlevel");
        isPlayMode = getIntent().getBooleanExtra("paly", false);
        token = getIntent().getStringExtra("token");
    }

    @Override
    protected void onDestroy() {
        // Pending ticks and posted runnables are dropped so that none runs after destroy, and the
        // shared TimePickerUtil instance is released.
        super.onDestroy();
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        TimePickerUtil.getInstance().release();

    }

    /**
     * @param v
     * @Description：窗口内布局点击事件
     */
    public void windowOperation(View v) {
        // Handles the per-window buttons only. Sound goes through toggleSound and pause through
        // the togglePause methods, which pick their own players; snapshot and record first put the
        // window's player in playerMessage.obj, because capturePicture and toggleRecord read it
        // from there.
        if (v.getId() == R.id.iv_state_audio_back) {
            toggleSound(windowIndex1);
        } else if (v.getId() == R.id.iv_play_pause) {
            togglePause1(windowIndex1);
        } else if (v.getId() == R.id.iv_screenshot_back) {
            playerMessage.obj = player1;
            capturePicture(windowIndex1);
        } else if (v.getId() == R.id.iv_recordingscreen_back) {
            playerMessage.obj = player1;
            toggleRecord(windowIndex1);
        } else if (v.getId() == R.id.iv_state_audio_back1) {
            toggleSound(windowIndex2);
        } else if (v.getId() == R.id.iv_play_pause1) {
            togglePause2(windowIndex2);
        } else if (v.getId() == R.id.iv_screenshot_back1) {
            playerMessage.obj = player2;
            capturePicture(windowIndex2);
        } else if (v.getId() == R.id.iv_recordingscreen_back1) {
            playerMessage.obj = player2;
            toggleRecord(windowIndex2);
        } else if (v.getId() == R.id.iv_state_audio_back3) {
            toggleSound(windowIndex3);
        } else if (v.getId() == R.id.iv_play_pause3) {
            togglePause3(windowIndex3);
        } else if (v.getId() == R.id.iv_screenshot_back3) {
            playerMessage.obj = player3;
            capturePicture(windowIndex3);
        } else if (v.getId() == R.id.iv_recordingscreen_back3) {
            playerMessage.obj = player3;
            toggleRecord(windowIndex3);
        } else if (v.getId() == R.id.iv_state_audio_back4) {
            toggleSound(windowIndex4);
        } else if (v.getId() == R.id.iv_play_pause4) {
            togglePause4(windowIndex4);
        } else if (v.getId() == R.id.iv_screenshot_back4) {
            playerMessage.obj = player4;
            capturePicture(windowIndex4);
        } else if (v.getId() == R.id.iv_recordingscreen_back4) {
            playerMessage.obj = player4;
            toggleRecord(windowIndex4);
        }
    }

    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {

        /**
         * The activity is reached through this reference, and handleMessage drops each message
         * once the reference has been cleared.
         */
        WeakReference<PlayBackNewActivity> mActivityReference;

        MyHandler(PlayBackNewActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final PlayBackNewActivity activity = mActivityReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 2:
                        ToastUtil.show(getString(R.string.loading_camera_info_failure));
                        break;
                    // The refresh what-code that startTimer's task sends every second.
                    case 24373891:
                        // 定时刷新进度
                        activity.updateProgressFromOsd();
                        break;
                    case MSG_PLAY_SUCCESS: {
                        ToastUtil.show(getString(R.string.rtsp_success));
                        // obj is the boxed window number put there by the player callback; it is
                        // unboxed to int here.
                        int window = (int) msg.obj;
                        // Each branch hides the loading bar, sets the label, marks the window as
                        // played and shows its progress row; the card shadow moves only if that
                        // window is still the selected one.
                        if (window == WINDOW_ONE) {
                            activity.loadingBar1.setVisibility(View.GONE);
                            historyAddrView1.setText(title);
                            if (isWindow1Selected2) {
                                cardShadow1.setVisibility(View.VISIBLE);
                                cardShadow2.setVisibility(View.GONE);
                                cardShadow3.setVisibility(View.GONE);
                                cardShadow4.setVisibility(View.GONE);
                            }
                            isdmFrame1.setVisibility(View.VISIBLE);
                            hasSegment1 = true;
                            progressLayout1.setVisibility(View.VISIBLE);
                        } else if (window == WINDOW_TWO) {
                            activity.loadingBar2.setVisibility(View.GONE);
                            // A successful window 2 reveals card 3, and window 3 reveals card 4
                            // below, so the cards appear one by one as windows start.
                            cardView3.setVisibility(View.VISIBLE);
                            historyAddrView2.setText(cameraName2);
                            if (isWindow2Selected) {
                                cardShadow2.setVisibility(View.VISIBLE);
                                cardShadow1.setVisibility(View.GONE);
                                cardShadow3.setVisibility(View.GONE);
                                cardShadow4.setVisibility(View.GONE);
                            }
                            isdmFrame3.setVisibility(View.VISIBLE);
                            hasSegment2 = true;
                            progressLayout2.setVisibility(View.VISIBLE);
                        } else if (window == WINDOW_THREE) {
                            activity.loadingBar3.setVisibility(View.GONE);
                            historyAddrView3.setText(cameraName3);
                            cardView4.setVisibility(View.VISIBLE);
                            if (isWindow3Selected) {
                                cardShadow3.setVisibility(View.VISIBLE);
                                cardShadow2.setVisibility(View.GONE);
                                cardShadow1.setVisibility(View.GONE);
                                cardShadow4.setVisibility(View.GONE);
                            }
                            isdmFrame4.setVisibility(View.VISIBLE);
                            hasSegment3 = true;
                            progressLayout3.setVisibility(View.VISIBLE);
                        } else if (window == WINDOW_FOUR) {
                            activity.loadingBar4.setVisibility(View.GONE);
                            historyAddrView4.setText(cameraName4);
                            if (isWindow4Selected) {
                                cardShadow4.setVisibility(View.VISIBLE);
                                cardShadow2.setVisibility(View.GONE);
                                cardShadow3.setVisibility(View.GONE);
                                cardShadow1.setVisibility(View.GONE);
                            }
                            hasSegment4 = true;
                            progressLayout4.setVisibility(View.VISIBLE);
                        }
                        // Re-enables the finish button, which initParams and each seek release
                        // disable.
                        finishButton.setEnabled(true);
                        // Restarts the one-second refresh, which reads the player then held in
                        // playerMessage.obj.
                        startTimer();
                        break;
                    }
                    case 4: {
                        // Only messages that carry a window number as obj reset a window.
                        if (msg.obj != null) {
                            int playwindow = (int) msg.obj;
                            Toast.makeText(PlayBackNewActivity.this,
                                    "录像文件没有找到", Toast.LENGTH_LONG).show();
                            // Window 1 only hides its loading bar and shows its add button again;
                            // windows 2 to 4 also show their add frame and hide their card shadow.
                            if (playwindow == WINDOW_ONE) {
                                PlayBackNewActivity.this.loadingBar1.setVisibility(View.GONE);
                                addVideoButton1.setVisibility(View.VISIBLE);
                            } else if (playwindow == WINDOW_TWO) {
                                PlayBackNewActivity.this.loadingBar2.setVisibility(View.GONE);
                                addVideoButton2.setVisibility(View.VISIBLE);
                                addShowFrame1.setVisibility(View.VISIBLE);
                                cardShadow2.setVisibility(View.GONE);
                            } else if (playwindow == WINDOW_THREE) {
                                PlayBackNewActivity.this.loadingBar3.setVisibility(View.GONE);
                                addVideoButton3.setVisibility(View.VISIBLE);
                                addShowFrame3.setVisibility(View.VISIBLE);
                                cardShadow3.setVisibility(View.GONE);
                            } else if (playwindow == WINDOW_FOUR) {
                                PlayBackNewActivity.this.loadingBar4.setVisibility(View.GONE);
                                addVideoButton4.setVisibility(View.VISIBLE);
                                addShowFrame4.setVisibility(View.VISIBLE);
                                cardShadow4.setVisibility(View.GONE);
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void initParams() {
        // 绑定控件
        bindViews();

        // Stays disabled until a first play succeeds in MyHandler.
        finishButton.setEnabled(false);
        windowNames = new ArrayList();
        segmentUrls = new ArrayList();
        windowNames.add(0, "");
        // An empty string at index 0 lets segmentUrls.get(window) and the padding in
        // queryRecordSegments use window numbers 1 to 4 directly; it also keeps startPlayback's
        // empty-list check from returning early after this point.
        segmentUrls.add(0, "");

        cardView1.setRadius(20f);
        cardView2.setRadius(20f);
        cardView3.setRadius(20f);
        cardView4.setRadius(20f);

        // Window 1 starts as the selected window, so the first loading bar, the progress updates
        // and the card shadow all go to window 1.
        isWindow1Selected2 = true;

        // Has to exist before startWindowPlayback below, whose network callbacks send to it.
        messageHandler = new MyHandler(this);

        //设置声音
        hasAudio = getIntent().getBooleanExtra("audio", false);
        // Only window 1's sound button follows the "audio" extra; without audio it is tinted grey
        // and disabled.
        if (hasAudio) {
            audioStateButton1.setVisibility(View.VISIBLE);
            audioStateButton1.setEnabled(true);
        } else {
            audioStateButton1.setImageTintList(ColorStateList.valueOf(Color.GRAY));
            audioStateButton1.setEnabled(false);
        }

        //设置标题
        titleView.setText("远程回放");

        // Window 1 gets its player here; players 2 to 4 are made only when a camera is picked for
        // them.
        player1 = HikVideoPlayerFactory.provideHikVideoPlayer();
        playerMessage.what = WINDOW_ONE;
        playerMessage.obj = player1;

        // Unless the "paly" extra is true, window 1 starts at once with today's range, midnight to
        // now, for the camera named in the intent.
        if (!isPlayMode) {
            isWindow1Selected2 = true;
            startWindowPlayback(true, windowIndex1);
        }

    }

    private void resetWindow(int windowIndex) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // In the lifecycle methods, ActivityAgent.onTrace calls bracket the super call, with true
        // before and false after; here only the opening call is made.
        ActivityAgent.onTrace("com.brilarix.app.addressbook.isdm.activity.PlayBackNewActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    private void onPermissionsResult(int[] grantResults, String[] permissions) {
    }

    @Override
    public int getLayoutId() {
        // The layout holding the four cards whose views bindViews looks up.
        return R.layout.activity_isdmplayback_new3;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Fires for whichever TextureView's surface becomes ready. Only the current window's own
        // surface restarts it; a surface revealed for another window is left alone.
        if (currentWindow == WINDOW_ONE && surface == surfaceView1.getSurfaceTexture()
                || currentWindow == WINDOW_TWO && surface == surfaceView2.getSurfaceTexture()
                || currentWindow == WINDOW_THREE && surface == surfaceView3.getSurfaceTexture()
                || currentWindow == WINDOW_FOUR && surface == surfaceView4.getSurfaceTexture()) {
            startPlayback(currentWindow, surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Fires when any one of the four TextureViews loses its surface, and stops all four
        // players, not only that window's.
        if (player1 != null) {
            player1.stopPlay();
        }
        if (player2 != null) {
            player2.stopPlay();
        }
        if (player3 != null) {
            player3.stopPlay();
        }
        if (player4 != null) {
            player4.stopPlay();
        }
        // Pending ticks and results are dropped and the timer stopped, so no progress update or
        // success message reaches the stopped players until a window is started again.
        messageHandler.removeCallbacksAndMessages(null);
        stopTimer();
        // Returning false leaves releasing the SurfaceTexture to the app rather than to the
        // TextureView.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * 返回监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape returns to portrait and keeps the screen open; in portrait it closes
        // with RESULT_CANCELED, as the finish button does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setFullscreenLayout(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                        R.mipmap.icon_isdm_screent_open,
                        View.VISIBLE,
                        View.VISIBLE
                );
                return true;
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void onClick(View v) {
        // The first four branches and the later per-window button branches all forward to
        // windowOperation; the add buttons open the search screen for their window, and card taps
        // change the selection.
        if (v.getId() == R.id.iv_state_audio_back) {
            windowOperation(v);
        } else if (v.getId() == R.id.iv_play_pause) {
            windowOperation(v);
        } else if (v.getId() == R.id.iv_screenshot_back) {
            windowOperation(v);
        } else if (v.getId() == R.id.iv_recordingscreen_back) {
            windowOperation(v);
        } else if (v.getId() == R.id.iv_addvideo) {
            // The selection is set here so that, once this window's playback succeeds after
            // onActivityResult, MyHandler shows its card shadow and the timer's progress goes to
            // its bar.
            openPlaybackSearch(201);
            isWindow2Selected = false;
            isWindow3Selected = false;
            isWindow4Selected = false;
            isWindow1Selected2 = true;
        } else if (v.getId() == R.id.iv_addvideo1) {
            openPlaybackSearch(202);
            isWindow2Selected = true;
            isWindow3Selected = false;
            isWindow4Selected = false;
            isWindow1Selected2 = false;
        } else if (v.getId() == R.id.iv_addvideo3) {
            openPlaybackSearch(203);
            isWindow3Selected = true;
            isWindow2Selected = false;
            isWindow4Selected = false;
            isWindow1Selected2 = false;
        } else if (v.getId() == R.id.iv_addvideo4) {
            openPlaybackSearch(204);
            isWindow4Selected = true;
            isWindow3Selected = false;
            isWindow2Selected = false;
            isWindow1Selected2 = false;
        } else if (v.getId() == R.id.iv_state_audio_back1) {
            windowOperation(v);
        } else if (v.getId() == R.id.iv_state_audio_back3) {
            windowOperation(v);
        } else if (v.getId() == R.id.iv_state_audio_back4) {
            windowOperation(v);
        } else if (v.getId() == R.id.iv_screenshot_back1) {
            windowOperation(v);
        } else if (v.getId() == R.id.iv_screenshot_back3) {
            windowOperation(v);
        } else if (v.getId() == R.id.iv_screenshot_back4) {
            windowOperation(v);
        } else if (v.getId() == R.id.iv_recordingscreen_back1) {
            windowOperation(v);
        } else if (v.getId() == R.id.iv_recordingscreen_back3) {
            windowOperation(v);
        } else if (v.getId() == R.id.iv_recordingscreen_back4) {
            windowOperation(v);
        } else if (v.getId() == R.id.iv_play_pause1) {
            windowOperation(v);
        } else if (v.getId() == R.id.iv_play_pause3) {
            windowOperation(v);
        } else if (v.getId() == R.id.iv_play_pause4) {
            windowOperation(v);
        } else if (v.getId() == R.id.isdm_cardView) {
            // Tapping a card that has played points playerMessage.obj at its player and selects
            // it, so the timer's progress and the date picker follow this window; a card that has
            // not played yet ignores the tap.
            if (hasSegment1) {
                playerMessage.obj = player1;
                cardShadow1.setVisibility(View.VISIBLE);
                cardShadow2.setVisibility(View.GONE);
                cardShadow3.setVisibility(View.GONE);
                cardShadow4.setVisibility(View.GONE);
                isWindow2Selected = false;
                isWindow3Selected = false;
                isWindow4Selected = false;
                isWindow1Selected2 = true;
            }
        } else if (v.getId() == R.id.isdm_cardView1) {
            if (hasSegment2) {
                playerMessage.obj = player2;
                cardShadow2.setVisibility(View.VISIBLE);
                cardShadow1.setVisibility(View.GONE);
                cardShadow3.setVisibility(View.GONE);
                cardShadow4.setVisibility(View.GONE);
                isWindow2Selected = true;
                isWindow3Selected = false;
                isWindow4Selected = false;
                isWindow1Selected2 = false;
            }
        } else if (v.getId() == R.id.isdm_cardView3) {
            if (hasSegment3) {
                playerMessage.obj = player3;
                cardShadow3.setVisibility(View.VISIBLE);
                cardShadow2.setVisibility(View.GONE);
                cardShadow1.setVisibility(View.GONE);
                cardShadow4.setVisibility(View.GONE);
                isWindow2Selected = false;
                isWindow3Selected = true;
                isWindow4Selected = false;
                isWindow1Selected2 = false;
            }
        } else if (v.getId() == R.id.isdm_cardView4) {
            if (hasSegment4) {
                playerMessage.obj = player4;
                cardShadow4.setVisibility(View.VISIBLE);
                cardShadow2.setVisibility(View.GONE);
                cardShadow3.setVisibility(View.GONE);
                cardShadow1.setVisibility(View.GONE);
                isWindow2Selected = false;
                isWindow3Selected = false;
                isWindow4Selected = true;
                isWindow1Selected2 = false;
            }
        } else if (v.getId() == R.id.iv_finish) {
            // Closes with RESULT_CANCELED; the button is disabled from the start until the first
            // successful play, and again during each restart after a seek.
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.isdm.activity.PlayBackNewActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.isdm.activity.PlayBackNewActivity", "onResume", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.isdm.activity.PlayBackNewActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.brilarix.app.addressbook.isdm.activity.PlayBackNewActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.isdm.activity.PlayBackNewActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.isdm.activity.PlayBackNewActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.isdm.activity.PlayBackNewActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.isdm.activity.PlayBackNewActivity", "onStart", false);
    }
}

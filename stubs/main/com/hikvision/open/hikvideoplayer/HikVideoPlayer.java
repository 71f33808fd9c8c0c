// Stand-in for the Hikvision open-platform player SDK: plays an rtsp:// address on a clock (live: now; playback: from the asked start), reports its status, pauses, mutes, captures and records into files.
package com.hikvision.open.hikvideoplayer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class HikVideoPlayer {
    public static final int ERROR_URL = 0x0180000c;
    public static final int ERROR_TIME = 0x0180000d;
    public static final int ERROR_NOT_PLAYING = 0x01800010;
    public static final int ERROR_FILE = 0x01800011;

    private SurfaceTexture surface;
    private volatile boolean playing;
    private boolean paused;
    private boolean sound;
    private boolean talking;
    private int lastError;
    private String url;
    /** OSD time at the moment {@link #clockStart} was taken */
    private long osdStart;
    private long clockStart;
    private long osdEnd = Long.MAX_VALUE;
    private Timer finishTimer;
    private OutputStream record;

    /**
     * The surface is only stored and nothing is drawn on it, unlike the SDK, which renders the
     * decoded stream there.
     */
    public void setSurfaceTexture(SurfaceTexture surface) {
        this.surface = surface;
    }

    /** Live view: the OSD follows the wall clock. */
    public synchronized boolean startRealPlay(String url, HikVideoPlayerCallback callback) {
        // Opening only checks the form of the address and makes no connection, so an unreachable
        // camera still reports SUCCESS here.
        if (!open(url)) {
            return false;
        }
        osdStart = System.currentTimeMillis();
        clockStart = osdStart;
        osdEnd = Long.MAX_VALUE;
        callback.onPlayerStatus(HikVideoPlayerCallback.Status.SUCCESS, 0);
        return true;
    }

    /** Playback of [startTime, endTime] (ISO 8601): the OSD runs from the start and FINISH comes at the end. */
    public synchronized boolean startPlayback(String url, String startTime, String endTime, final HikVideoPlayerCallback callback) {
        long begin, end;
        try {
            begin = parseIso(startTime);
            end = parseIso(endTime);
        } catch (ParseException | NullPointerException e) {
            lastError = ERROR_TIME;
            return false;
        }
        if (end <= begin) {
            lastError = ERROR_TIME;
            return false;
        }
        if (!open(url)) {
            return false;
        }
        osdStart = begin;
        osdEnd = end;
        clockStart = System.currentTimeMillis();
        callback.onPlayerStatus(HikVideoPlayerCallback.Status.SUCCESS, 0);
        finishTimer = new Timer(true);
        finishTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (playing) {
                    stopPlay();
                    callback.onPlayerStatus(HikVideoPlayerCallback.Status.FINISH, 0);
                }
            }
        }, end - begin);
        return true;
    }

    private boolean open(String url) {
        stopPlay();
        if (url == null || !url.startsWith("rtsp://") || url.length() <= "rtsp://".length()) {
            lastError = ERROR_URL;
            return false;
        }
        this.url = url;
        playing = true;
        paused = false;
        lastError = 0;
        return true;
    }

    private static long parseIso(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.CHINA).parse(time).getTime();
    }

    public synchronized boolean stopPlay() {
        if (finishTimer != null) {
            finishTimer.cancel();
            finishTimer = null;
        }
        stopRecord();
        stopVoiceTalk();
        boolean was = playing;
        playing = false;
        return was;
    }

    public int getLastError() {
        return lastError;
    }

    /** The time the picture shows, -1 while nothing plays. */
    public synchronized long getOSDTime() {
        if (!playing) {
            return -1;
        }
        long time = paused ? osdStart : osdStart + System.currentTimeMillis() - clockStart;
        return Math.min(time, osdEnd);
    }

    public synchronized boolean pause() {
        if (!playing || paused) {
            lastError = ERROR_NOT_PLAYING;
            return false;
        }
        osdStart = getOSDTime();
        paused = true;
        return true;
    }

    public synchronized boolean resume() {
        if (!playing || !paused) {
            lastError = ERROR_NOT_PLAYING;
            return false;
        }
        paused = false;
        clockStart = System.currentTimeMillis();
        return true;
    }

    public synchronized boolean enableSound(boolean enable) {
        if (!playing) {
            lastError = ERROR_NOT_PLAYING;
            return false;
        }
        // The flag is only stored; no audio is played or muted.
        sound = enable;
        return true;
    }

    /** Writes the current picture (a frame of the stream's size) as a JPEG. */
    public synchronized boolean capturePicture(String path) {
        if (!playing) {
            lastError = ERROR_NOT_PLAYING;
            return false;
        }
        // Writes a fixed dark-grey 640×360 frame instead of the decoded picture the SDK captures.
        Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        try (OutputStream out = new FileOutputStream(create(path))) {
            return frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            lastError = ERROR_FILE;
            return false;
        }
    }

    /** Records what plays from now until {@link #stopRecord()} into the file. */
    public synchronized boolean startRecord(String path) {
        if (!playing || record != null) {
            lastError = ERROR_NOT_PLAYING;
            return false;
        }
        try {
            record = new FileOutputStream(create(path));
            // The file gets text lines naming the stream and its start and end times, not the
            // video the SDK records.
            record.write(("stream " + url + " from " + getOSDTime() + "\n").getBytes());
            return true;
        } catch (IOException e) {
            lastError = ERROR_FILE;
            return false;
        }
    }

    public synchronized void stopRecord() {
        if (record == null) {
            return;
        }
        try {
            record.write(("to " + getOSDTime() + "\n").getBytes());
            record.close();
        } catch (IOException e) {
            lastError = ERROR_FILE;
        }
        record = null;
    }

    /** Two-way audio with the device at the talk address. */
    public synchronized boolean startVoiceTalk(String url, HikVideoPlayerCallback.VoiceTalkCallback callback) {
        if (url == null || !url.startsWith("rtsp://")) {
            lastError = ERROR_URL;
            return false;
        }
        // No audio connection is made; SUCCESS is reported at once.
        talking = true;
        callback.onTalkStatus(HikVideoPlayerCallback.Status.SUCCESS, 0);
        return true;
    }

    public synchronized boolean stopVoiceTalk() {
        boolean was = talking;
        talking = false;
        return was;
    }

    private static File create(String path) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return file;
    }
}

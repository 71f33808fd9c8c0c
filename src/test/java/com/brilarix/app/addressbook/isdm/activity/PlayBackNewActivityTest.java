/*
 * Robolectric tests for the remote playback screen, which has two windows, each with its own
 * camera, player, progress bar and controls. Every test reaches the screen through
 * LiveView.playback: it opens the live view for a unit, can pick a camera row, waits for that
 * camera's live answer, and then taps the playback button. Helpers drag a seek bar through its own
 * listener, hand back a camera as the picker screen would, and read which drawable resource an
 * icon shows. The cases cover today's recording, seeking, picking another day, a failed query, a
 * camera added in window two, and per-window sound, pause, capture and recording.
 */
package com.brilarix.app.addressbook.isdm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.web_apps.WebLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PlayBackNewActivityTest {
    private BackendServer server;
    /**
     * Set only by open(). Every test calls open first, so tearDown can take the activity through
     * pause, stop and destroy.
     */
    private ActivityController<PlayBackNewActivity> controller;
    private PlayBackNewActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        WebLogin.login(server);
    }

    @After
    public void tearDown() {
        // The activity is taken down before the backend stops.
        controller.pause().stop().destroy();
        server.stop();
    }

    /** From the live-view screen's playback button, for the unit's camera at that row. */
    private void open(String unit, int camera, String liveAnswer) {
        // liveAnswer is the toast the live view gives for that camera, and the playback button is
        // tapped only after that toast appears.
        controller = Robolectric.buildActivity(PlayBackNewActivity.class, LiveView.playback(unit, camera, liveAnswer)).setup();
        activity = controller.get();
    }

    private void open() {
        // Default case: unit DP7001, camera row 0, which plays successfully.
        open("DP7001", 0, "播放成功");
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void waitShown(int id) {
        Backend.waitFor(() -> view(id).getVisibility() == View.VISIBLE);
    }

    /**
     * Calls the listener in the order a real touch would: start tracking, move the bar, stop
     * tracking. The tests expect the seek to begin on stop.
     */
    private void drag(int bar, int progress) {
        SeekBar seekBar = (SeekBar) view(bar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(progress);
        listener.onStopTrackingTouch(seekBar);
    }

    /**
     * Checks that the add button starts PlayBackSearchActivity for result with that window's
     * request code (201 and 202 in these tests) and the token, then returns result code 2201 with
     * the camera uuid and name.
     */
    private void pick(int addButton, int requestCode, String camera, String name) {
        view(addButton).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PlayBackSearchActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        assertEquals("tk", started.intent.getStringExtra("token"));
        shadowOf(activity).receiveResult(started.intent, 2201,
                new Intent().putExtra("playbackuuid", camera).putExtra("playbackcameraName", name));
    }

    /**
     * The resource id the ImageView's drawable was created from, which tells which icon is
     * showing.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void todaysRecordingPlaysInWindowOne() {
        open();
        assertEquals("远程回放", text(R.id.tv_title_view));
        // layout_progress appears once window one is playing, and by then the success toast has
        // been shown.
        waitShown(R.id.layout_progress);
        assertEquals("播放成功", ShadowToast.getTextOfLatestToast());
        assertEquals("青浦-门口", text(R.id.tv_history_addr));
        assertEquals(View.GONE, view(R.id.iv_loading).getVisibility());
        // For today the end time is a clock time in HH:mm:ss form rather than the end of the day.
        assertTrue(text(R.id.endtime).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(view(R.id.iv_finish).isEnabled());
        assertEquals(View.VISIBLE, view(R.id.isdm_fl1).getVisibility());
    }

    @Test
    public void draggingSeeksAndTheBarFollowsThePicture() {
        open();
        waitShown(R.id.layout_progress);
        SeekBar bar = (SeekBar) view(R.id.progress_seekbar);
        drag(R.id.progress_seekbar, 50);
        // During the seek the drag-time label is hidden and iv_finish is disabled; the button is
        // enabled again once the seek completes.
        assertEquals(View.GONE, view(R.id.dargtime).getVisibility());
        assertTrue(!view(R.id.iv_finish).isEnabled());
        Backend.waitFor(() -> view(R.id.iv_finish).isEnabled());
        // The bar is reset to 0 by hand, and player updates must bring it back to 49 or 50, close
        // to the seek point.
        bar.setProgress(0);
        Backend.waitFor(() -> bar.getProgress() >= 49);
        assertTrue(bar.getProgress() <= 50);
    }

    @Test
    public void anotherDayFromThePickerPlaysThatWholeDay() {
        open();
        waitShown(R.id.layout_progress);
        view(R.id.iv_choose).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        dialog.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A past day runs to 23:59:59. Half of the bar then falls at midday, so the label reads
        // 11:59:59 or 12:00:00 depending on rounding.
        assertEquals("23:59:59", text(R.id.endtime));
        Backend.waitFor(() -> view(R.id.iv_loading).getVisibility() == View.GONE && view(R.id.iv_finish).isEnabled());

        SeekBar bar = (SeekBar) view(R.id.progress_seekbar);
        // Starts tracking without stopping it, so the label under the drag is read and no seek is
        // requested.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        bar.setProgress(50);
        assertTrue(text(R.id.dargtime).equals("11:59:59") || text(R.id.dargtime).equals("12:00:00"));
    }

    @Test
    public void aFailedQueryResetsItsWindowAndItsAddButtonPicksAnotherCamera() {
        // DP7002's camera fails live, so its playback query finds no recording, and window one's
        // add button is shown again with loading hidden.
        open("DP7002", 0, "获取监控点信息失败");
        Backend.waitFor(() -> "录像文件没有找到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, view(R.id.iv_loading).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.iv_addvideo).getVisibility());

        pick(R.id.iv_addvideo, 201, "CAM700101", "青浦-门口");
        // After a pick the add button becomes INVISIBLE rather than GONE, and the chosen camera
        // plays in window one.
        assertEquals(View.INVISIBLE, view(R.id.iv_addvideo).getVisibility());
        waitShown(R.id.layout_progress);
        assertEquals("青浦-门口", text(R.id.tv_history_addr));
    }

    @Test
    public void aCameraAddedInWindowTwoPlaysThereAndEachWindowKeepsItsOwnPlayer() {
        open();
        waitShown(R.id.layout_progress);
        pick(R.id.iv_addvideo1, 202, "CAM700202", "徐泾-仓库");
        waitShown(R.id.layout_progress1);
        assertEquals("徐泾-仓库", text(R.id.tv_history_addr1));
        // Adding a camera in window two shows its card and selects it: sh1 becomes visible and
        // window one's sh is hidden.
        assertEquals(View.VISIBLE, view(R.id.isdm_cardView3).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.isdm_fl3).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.isdm_cardView_sh1).getVisibility());
        assertEquals(View.GONE, view(R.id.isdm_cardView_sh).getVisibility());

        // seeking window 1 restarts window 1's player, not the one added last
        SeekBar bar1 = (SeekBar) view(R.id.progress_seekbar);
        drag(R.id.progress_seekbar, 50);
        // The seek in window one must restart window one's own player, so its bar ends up near 50.
        Backend.waitFor(() -> view(R.id.iv_finish).isEnabled() && bar1.getProgress() >= 49);

        // selecting window 2 again: its bar follows window 2's own player, still near the day's start
        view(R.id.isdm_cardView1).performClick();
        assertEquals(View.VISIBLE, view(R.id.isdm_cardView_sh1).getVisibility());
        SeekBar bar2 = (SeekBar) view(R.id.progress_seekbar1);
        bar2.setProgress(77);
        // Bar two, set to 77 by hand, falls back to 5 or less because window two's player is still
        // near the start of the day.
        Backend.waitFor(() -> bar2.getProgress() <= 5);
    }

    @Test
    public void aWindowStartingWhileAnotherCardIsSelectedPlaysOnItsOwnPlayer() {
        open();
        waitShown(R.id.layout_progress);
        pick(R.id.iv_addvideo1, 202, "CAM700202", "徐泾-仓库");
        // back to window 1 before window 2's query has answered
        view(R.id.isdm_cardView).performClick();
        waitShown(R.id.layout_progress1);
        assertEquals(View.GONE, view(R.id.iv_loading1).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.isdm_cardView_sh).getVisibility());

        // Window two's capture button works while window two is not the selected card.
        view(R.id.iv_screenshot_back1).performClick();
        assertEquals("抓拍成功", ShadowToast.getTextOfLatestToast());
        view(R.id.isdm_cardView1).performClick();
        assertEquals(View.VISIBLE, view(R.id.isdm_cardView_sh1).getVisibility());
    }

    @Test
    public void windowControlsSoundPauseCaptureAndRecord() {
        // Camera row 2 of DP7001 is opened, and all controls below act on window one.
        open("DP7001", 2, "播放成功");
        waitShown(R.id.layout_progress);

        view(R.id.iv_state_audio_back).performClick();
        assertEquals("开启语音成功", ShadowToast.getTextOfLatestToast());
        // Each toggle both shows a toast and swaps the button icon, which is checked by resource
        // id.
        assertEquals(R.mipmap.isdm_voice, icon(R.id.iv_state_audio_back));
        view(R.id.iv_state_audio_back).performClick();
        assertEquals("关闭语音成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.isdm_voice_suspend, icon(R.id.iv_state_audio_back));

        view(R.id.iv_play_pause).performClick();
        assertEquals("暂停成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.isdm_suspend, icon(R.id.iv_play_pause));
        view(R.id.iv_play_pause).performClick();
        assertEquals("恢复播放成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.isdm_play, icon(R.id.iv_play_pause));

        view(R.id.iv_screenshot_back).performClick();
        assertEquals("抓拍成功", ShadowToast.getTextOfLatestToast());
        assertScanned(".jpg");

        view(R.id.iv_recordingscreen_back).performClick();
        assertEquals("正在录屏", ShadowToast.getTextOfLatestToast());
        view(R.id.iv_recordingscreen_back).performClick();
        assertEquals("停止录屏", ShadowToast.getTextOfLatestToast());
        assertScanned(".mp4");
    }

    /**
     * Takes the last broadcast the app sent. It must be a media-scanner request for a non-empty
     * file with the given suffix, so the capture or recording was written to disk before being
     * announced.
     */
    private void assertScanned(String suffix) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File file = new File(scan.getData().getPath());
        assertTrue(file.getName().endsWith(suffix));
        assertTrue(file.length() > 0);
    }
}

/*
 * Robolectric tests of the camera search screen that the playback screen opens for its second
 * window. Setup starts the backend and logs in. It opens the playback screen with window 1
 * playing, waits for that screen's progress layout, and taps the window 2 add button. It then
 * builds the search activity from the intent that tap started for a result. Each test types a
 * term, waits for the matching org rows and taps one to open its camera list (a RecyclerView found
 * by tag 101). It then checks what a camera pick returns, or how the row folds away.
 */
package com.brilarix.app.addressbook.isdm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.web_apps.WebLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PlayBackSearchActivityTest {
    private BackendServer server;
    /**
     * Kept so tearDown can take the playback screen through pause, stop and destroy before the
     * server stops.
     */
    private ActivityController<PlayBackNewActivity> playback;
    private PlayBackSearchActivity activity;
    /**
     * Org result list of the search screen; searchAndOpen and the tests wait on its adapter count.
     */
    private RecyclerView orgs;

    @Before
    public void setUp() {
        server = Backend.start();
        WebLogin.login(server);
        // from the playback screen's add button of window 2, once window 1 plays
        playback = Robolectric.buildActivity(PlayBackNewActivity.class, LiveView.playback("DP7001", 0, "播放成功")).setup();
        View progress = playback.get().findViewById(R.id.layout_progress);
        // The add button is tapped only after the playback screen has made its progress layout
        // visible.
        Backend.waitFor(() -> progress.getVisibility() == View.VISIBLE);
        playback.get().findViewById(R.id.iv_addvideo1).performClick();
        // The add button starts the search screen for a result; building the search activity from
        // that same intent gives it the extras the playback screen sent.
        Intent intent = shadowOf(playback.get()).getNextStartedActivityForResult().intent;
        activity = Robolectric.buildActivity(PlayBackSearchActivity.class, intent).setup().get();
        orgs = activity.findViewById(R.id.recyclerview_back);
    }

    @After
    public void tearDown() {
        playback.pause().stop().destroy();
        server.stop();
    }

    /**
     * Types the text, advances the main looper clock by one second so work posted with a delay of
     * up to a second runs, and waits until exactly one org matches. It then taps that row and
     * returns it, so callers can find the camera list inside it.
     */
    private View searchAndOpen(String text) {
        ((EditText) activity.findViewById(R.id.edittext_back)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.waitFor(() -> orgs.getAdapter().getItemCount() == 1);
        View row = orgs.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        return row;
    }

    @Test
    public void anOrgsCamerasOpenUnderItWithTheAudioCameraFirstAndAPickGoesBack() {
        View row = searchAndOpen("青浦");
        // The camera list lives inside the tapped row and is found by its tag 101, not by an id.
        RecyclerView cameras = (RecyclerView) row.findViewWithTag(101);
        Backend.waitFor(() -> cameras.getAdapter().getItemCount() == 3);
        View first = cameras.findViewHolderForAdapterPosition(0).itemView;
        // Of the three cameras, the one marked 拾音 (audio) is expected at position 0.
        assertEquals("青浦-前台(拾音)", ((TextView) first.findViewById(R.id.tv_videoname)).getText().toString());

        // Tapping the camera at position 2 finishes the screen with result code 2201, and the uuid
        // and name of that camera go back as extras.
        cameras.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(2201, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("CAM700102", result.getStringExtra("playbackuuid"));
        assertEquals("青浦-仓库", result.getStringExtra("playbackcameraName"));
    }

    @Test
    public void aPickUnderTheFirstOfTwoOpenOrgsGoesBackWithItsCamera() {
        ((EditText) activity.findViewById(R.id.edittext_back)).setText("上海");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 上海 matches two orgs, so the single-match helper cannot be used here.
        Backend.waitFor(() -> orgs.getAdapter().getItemCount() == 2);
        View qingpu = orgs.findViewHolderForAdapterPosition(0).itemView;
        qingpu.performClick();
        RecyclerView qingpuCameras = (RecyclerView) qingpu.findViewWithTag(101);
        Backend.waitFor(() -> qingpuCameras.getAdapter().getItemCount() == 3);
        // With both orgs open, a pick at position 2 under the first still returns that org's
        // camera, CAM700102, not one from the second list.
        View xujing = orgs.findViewHolderForAdapterPosition(1).itemView;
        xujing.performClick();
        RecyclerView xujingCameras = (RecyclerView) xujing.findViewWithTag(101);
        Backend.waitFor(() -> xujingCameras.getAdapter().getItemCount() == 2);

        qingpuCameras.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2201, shadowOf(activity).getResultCode());
        assertEquals("CAM700102", shadowOf(activity).getResultIntent().getStringExtra("playbackuuid"));
    }

    @Test
    public void aSecondTapFoldsTheCamerasAway() {
        View row = searchAndOpen("青浦");
        LinearLayout holder = row.findViewById(R.id.playbackadditem);
        // An open row holds exactly one child, the camera list; a second tap empties the holder,
        // so the tag lookup then finds nothing.
        assertEquals(1, holder.getChildCount());
        row.performClick();
        assertEquals(0, holder.getChildCount());
        assertNull(row.findViewWithTag(101));
    }

    @Test
    public void anOrgWithoutCamerasSaysSo() {
        // 北京 matches one org that has no cameras; tapping it toasts 暂无数据 instead of opening a
        // list.
        searchAndOpen("北京");
        Backend.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}

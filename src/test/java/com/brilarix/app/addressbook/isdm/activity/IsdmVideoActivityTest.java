/*
 * Robolectric tests for the live camera screen against a logged-in local backend, opened through
 * LiveView.open, which calls the bridge method of a template page. Answers arrive later, so
 * outcome toasts such as the play-success text show when a camera has answered, and ShadowToast is
 * reset before waiting for the next one. In the backend data, unit DP7001 has three playable
 * cameras and details, while DP7002's camera fails and it has no details. The tests cover
 * switching cameras, starting and stopping the intercom, switching units through the search
 * screen's result, and the extras passed to the playback screen.
 */
package com.brilarix.app.addressbook.isdm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.web_apps.WebLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class IsdmVideoActivityTest {
    private BackendServer server;
    private IsdmVideoActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        WebLogin.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void openFromPage(String searchInfo) {
        // LiveView.open loads the ISDM page in a TemplateActivity, calls androidEnterHIKRealPaly
        // on its androidApi interface with searchInfo as the unit, and builds the activity that
        // call starts.
        activity = LiveView.open(searchInfo);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theUnitsCamerasPlayLiveWithItsDetails() {
        openFromPage("DP7001");
        RecyclerView cameras = activity.findViewById(R.id.rv_cameras);
        // The title, camera count and first camera name are checked only after the first camera
        // reports success.
        Backend.waitFor(() -> "播放成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("上海青浦营业部", text(R.id.tv_title_view));
        assertEquals(3, cameras.getAdapter().getItemCount());
        assertEquals("青浦-门口", text(R.id.tv_camera_name));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_loading).getVisibility());
        // Unit and risk details arrive separately from playback, so they are waited for on their
        // own.
        Backend.waitFor(() -> text(R.id.tv_store_detail).startsWith("网点总分：92") && text(R.id.tv_risk_detail).startsWith("风险等级：二级"));

        // Clears the earlier success toast; otherwise the next wait could pass on that old toast
        // before the new camera has answered.
        ShadowToast.reset();
        cameras.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("青浦-前台(拾音)", text(R.id.tv_camera_name));
        Backend.waitFor(() -> "播放成功".equals(ShadowToast.getTextOfLatestToast()));
        TextView selected = cameras.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_videoname);
        TextView other = cameras.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_videoname);
        // The selected row's name is drawn at a larger text size than the unselected rows.
        assertTrue(selected.getTextSize() > other.getTextSize());

        activity.findViewById(R.id.iv_talk).performClick();
        // The first tap starts the intercom and its toast comes later; the second tap ends it at
        // once.
        Backend.waitFor(() -> "对讲中".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.iv_talk).performClick();
        assertEquals("对讲已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOfflineCameraAndAUnitWithoutDetailsSaySo() {
        openFromPage("DP7002");
        // For this unit the camera query fails, and the loading image is still hidden afterwards.
        Backend.waitFor(() -> "获取监控点信息失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_loading).getVisibility());
        Backend.waitFor(() -> "暂无网点详情".equals(text(R.id.tv_store_detail)) && "暂无风险数据".equals(text(R.id.tv_risk_detail)));
    }

    @Test
    public void searchSwitchesTheUnitAndPlaybackOpensForTheCamera() {
        openFromPage("DP7002");
        Backend.waitFor(() -> "获取监控点信息失败".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.iv_search).performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IsdmSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        // tk is the last argument LiveView.open passes to the bridge call, and it is forwarded to
        // the search screen.
        assertEquals("tk", search.intent.getStringExtra("token"));
        // Returning RESULT_OK with orgId, deptCode and Orgname switches the title immediately and
        // starts playing the new unit's first camera.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, new Intent()
                .putExtra("orgId", "ORG7001").putExtra("deptCode", "DP7001").putExtra("Orgname", "上海青浦营业部"));
        assertEquals("上海青浦营业部", text(R.id.tv_title_view));
        Backend.waitFor(() -> "播放成功".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.iv_playback).performClick();
        Intent playback = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayBackNewActivity.class.getName(), playback.getComponent().getClassName());
        // The playback intent carries the current camera's uuid and name, deptseq "1", and audio
        // set to false.
        assertEquals("CAM700101", playback.getStringExtra("camerauuid"));
        assertEquals("青浦-门口", playback.getStringExtra("title"));
        assertEquals("1", playback.getStringExtra("deptseq"));
        assertEquals(false, playback.getBooleanExtra("audio", true));
    }
}

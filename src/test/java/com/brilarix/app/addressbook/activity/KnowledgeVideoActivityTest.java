/*
 * Checks the knowledge video screen against a local backend. The screen is opened with two video
 * URLs, an id, a name and a mark in its extras. It must lock to landscape, show the name, hide the
 * fullscreen button and play the high-clarity URL. After it leaves by its back button and the
 * lifecycle runs through destroy, exactly one reading log must reach the backend with the
 * logged-in user and the video id.
 */
package com.brilarix.app.addressbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeVideoActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        // The login sets the user whose id, 000123, the reading log is expected to carry.
        WebLogin.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void playsTheHighClarityInLandscapeAndReportsTheWatchTimeOnLeaving() {
        // the extras of a knowledge video, as the video screen gets them
        Bundle extras = new Bundle();
        // Both clarities are given, and the play check below expects the high one to be chosen.
        extras.putString("standardVideoUrl", "http://v.example/std.mp4");
        extras.putString("highVideoUrl", "http://v.example/high.mp4");
        extras.putString("videoId", "V300");
        extras.putString("videoName", "叉车操作");
        extras.putString("mark", "KNOWLEDGE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgeVideoActivity.class).putExtras(extras);
        // setup() runs create, start and resume, and the controller is kept so the rest of the
        // lifecycle can be driven after the back button.
        ActivityController<KnowledgeVideoActivity> controller = Robolectric.buildActivity(KnowledgeVideoActivity.class, intent).setup();
        KnowledgeVideoActivity activity = controller.get();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals("叉车操作", ((TextView) activity.findViewById(R.id.ivTitle)).getText().toString());
        View player = activity.findViewById(R.id.videoPlayer);
        assertEquals(View.GONE, player.findViewById(R.id.fullscreen).getVisibility());
        // The VideoView's path is only read after the player's start button is clicked.
        player.findViewById(R.id.jc_start).performClick();
        assertEquals("http://v.example/high.mp4", shadowOf((VideoView) player.findViewById(R.id.jc_surface)).getVideoPath());

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
        // Under Robolectric, finish() does not advance the lifecycle by itself, so the controller
        // runs pause, stop and destroy. The log is sent asynchronously, which is why the test
        // waits for exactly one record.
        controller.pause().stop().destroy();
        Backend.waitFor(() -> server.records("readingLogs").size() == 1);
        JsonObject log = server.records("readingLogs").get(0).getAsJsonObject();
        assertEquals("000123", log.get("userId").getAsString());
        assertEquals("V300", log.get("fileId").getAsString());
    }
}

/*
 * Opens culture article details the way a list row does and checks the player. An article with
 * audio plays, pauses, skips and scrubs a one-minute track, shown as mm:ss. An article without
 * audio is read aloud, with progress shown as a percentage. Time is advanced by idling the main
 * looper, so progress updates run without real waiting.
 */
package com.brilarix.culture.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.culture.R;
import com.brilarix.culture.data.DetailParams;
import com.brilarix.culture.data.ItemResponse;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.jalnotix.base.global.GlobalKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CultureDetailActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the detail the way a list row does: navigateTo with the row's item. */
    private CultureDetailActivity open(String articleId) {
        ItemResponse item = new ItemResponse();
        item.setContentId(articleId);
        DetailParams params = new DetailParams();
        params.setItem(item);
        // navigateTo starts the activity from the application, so the intent is taken from the
        // application's shadow and then used to build the activity.
        GlobalKt.navigateTo(CultureDetailActivity.class, params);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CultureDetailActivity activity = Robolectric.buildActivity(CultureDetailActivity.class, intent).setup().get();
        // The title fills in only after the backend answers, so every test sees a loaded article.
        Backend.waitFor(() -> !text(activity, R.id.detail_title).isEmpty());
        return activity;
    }

    private static String text(CultureDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(ImageView view) {
        // Icons are compared by the drawable resource they were created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void audioArticlePlaysPausesSkipsAndScrubs() {
        // Registers a 60 000 ms track with no preparation delay; it must be added before open,
        // because the activity prepares this source as it loads.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/culture/a1.mp3"),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        CultureDetailActivity activity = open("a1");

        assertEquals("张三获评年度优秀员工", text(activity, R.id.detail_title));
        assertTrue(text(activity, R.id.detail_info).contains("13 阅读"));
        // Opening the article raises the stored read count, and the page shows that same value.
        assertEquals("13", server.find("cultureArticles", "article_id", "a1").get("readNum").getAsString());

        ImageView play = activity.findViewById(R.id.play_button);
        // Playback starts without a tap: after 5.5 s the pause icon shows and the position reads
        // 00:05, seconds being cut down, not rounded.
        idle(5_500);
        assertEquals(R.drawable.ic_audio_pause, icon(play));
        assertEquals("00:05", text(activity, R.id.time_text));
        assertEquals("01:00", text(activity, R.id.duration_text));

        activity.findViewById(R.id.forward_button).performClick();
        idle(1_000);
        // The numbers fit a ten-second skip: 5.5 s + 10 s + 1 s idle = 16.5 s, shown as 00:16;
        // rewinding then gives 16.5 − 10 + 1 = 7.5 s, shown as 00:07.
        assertEquals("00:16", text(activity, R.id.time_text));
        activity.findViewById(R.id.rewind_button).performClick();
        idle(1_000);
        assertEquals("00:07", text(activity, R.id.time_text));

        play.performClick();
        assertEquals(R.drawable.ic_audio_play, icon(play));
        idle(3_000);
        // While paused, the clock does not move.
        assertEquals("00:07", text(activity, R.id.time_text));

        DefaultTimeBar bar = activity.findViewById(R.id.time_bar);
        // The bar must be laid out before touches can map to a position; a tap at x = 300 on a
        // 600-pixel bar is the middle, half of 60 s, so 00:30.
        bar.layout(0, 0, 600, 24);
        long now = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 300, 12, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 300, 12, 0));
        assertEquals("00:30", text(activity, R.id.time_text));
    }

    @Test
    public void endedAudioPlaysAgainFromTheStartOnTap() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/culture/a1.mp3"),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        CultureDetailActivity activity = open("a1");
        ImageView play = activity.findViewById(R.id.play_button);
        // Idling past the 60 s end leaves the play icon; a tap starts again from the beginning,
        // not from the end.
        idle(61_000);
        assertEquals(R.drawable.ic_audio_play, icon(play));

        play.performClick();
        idle(6_000);
        assertEquals(R.drawable.ic_audio_pause, icon(play));
        assertEquals("00:05", text(activity, R.id.time_text));
    }

    @Test
    public void articleWithoutAudioIsReadAloudInChunks() {
        CultureDetailActivity activity = open("a2");

        // Read-aloud articles hide both skip buttons and show progress as a percentage, not a
        // time.
        assertEquals(View.GONE, activity.findViewById(R.id.forward_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rewind_button).getVisibility());
        assertEquals("0%", text(activity, R.id.time_text));
        ImageView play = activity.findViewById(R.id.play_button);
        assertEquals(R.drawable.ic_audio_play, icon(play));

        play.performClick();
        assertEquals(R.drawable.ic_audio_pause, icon(play));
        idle(2_000);
        String spoken = text(activity, R.id.time_text);
        assertTrue(spoken, Integer.parseInt(spoken.replace("%", "")) > 0);

        play.performClick();
        idle(2_000);
        // Pausing freezes the percentage at its last value.
        assertEquals(spoken, text(activity, R.id.time_text));

        play.performClick();
        idle(60_000);
        // Once the whole text has been read, progress resets to 0% and the play icon returns.
        assertEquals("0%", text(activity, R.id.time_text));
        assertEquals(R.drawable.ic_audio_play, icon(play));
        assertNotNull(play);
    }
}

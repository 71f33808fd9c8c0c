/*
 * Drives the video screen through Robolectric: each test starts a stub backend and logs in, opens
 * a page host carrying app info, calls a method on that page's androidApi JavaScript interface,
 * and builds the VideoActivity from the intent the call starts. Helpers reach into the player
 * container, the side web page and the session the backend recorded. The tests check the title and
 * page URL for knowledge and ECC videos, clarity switching, link handling in the page's
 * WebViewClient, fullscreen and back, error retry, detachment after destroy, and the watch-time
 * report sent on leaving. The controller and activity fields are set by openFromPage and read by
 * the test that called it.
 */
package com.brilarix.app.addressbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.util.AppConfig;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalnotix.base.global.GlobalKt;
import com.quamevo.wms.ui.util.AppEnvHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    /**
     * Started in setUp and stopped in tearDown; session() and the readingLogs assertions read the
     * records it keeps.
     */
    private BackendServer server;
    /**
     * Replaced on every openFromPage call, so a test that opens twice must keep the first activity
     * in a local if it still needs it.
     */
    private ActivityController<VideoActivity> controller;
    private VideoActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        WebLogin.login(server);
        // Static flag reset before every test, so the link test can switch it off without
        // affecting the others.
        AppConfig.hasDownloadPermission = true;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Scans the public methods, inherited ones included, and invokes the first one whose name and
     * argument count match; overloads with equal counts are not told apart, and no match fails the
     * test with an AssertionError naming the method. Reflection is needed because the shadow hands
     * the bridge back only as an Object.
     */
    private static Object call(Object bridge, String name, Object... args) throws Exception {
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                // A public method on a non-public class can still refuse invoke, so access checks
                // are switched off first.
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        throw new AssertionError("no " + name);
    }

    /** The page host (opened with its app info) runs the page's androidApi call; the video screen opens from it. */
    private void openFromPage(String method, Object... args) throws Exception {
        // The host needs app info attached to its intent; only appEN ECC and securityParam 0 are
        // set, parsed by Gson into AppInfo.
        ItemH5AppResponse.AppInfo info = new Gson().fromJson("{\"appEN\":\"ECC\",\"securityParam\":0}", ItemH5AppResponse.AppInfo.class);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class)
                .putExtra("path", "app_package/ECC/index.html");
        GlobalKt.startWithAppInfo(page, info);
        TemplateActivity host = Robolectric.buildActivity(TemplateActivity.class, page).setup().get();
        // The host page's WebView is R.id.itreports; invoking its bridge method directly stands in
        // for the page's own JavaScript call.
        call(shadowOf((WebView) host.findViewById(R.id.itreports)).getJavascriptInterface("androidApi"), method, args);
        // Idling the main looper runs whatever the bridge posted, so the video intent has been
        // started before the loop below looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent video;
        // Other activities may be started first, so started intents are drained until one targets
        // VideoActivity; if none does, getNextStartedActivity yields null and the loop fails with
        // a NullPointerException.
        do {
            video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!VideoActivity.class.getName().equals(video.getComponent().getClassName()));
        // setup() runs create, start, resume and visible, so the player and page are laid out
        // before any assertion.
        controller = Robolectric.buildActivity(VideoActivity.class, video).setup();
        activity = controller.get();
        // the orientation the manifest asks for (the host does not apply it by itself)
        activity.setRequestedOrientation(activity.getPackageManager()
                .getActivityInfo(video.getComponent(), 0).screenOrientation);
    }

    /**
     * Knowledge-base video: standard then high-clarity URL, id V100, title, head image, then three
     * user fields; the tests expect the standard URL on a first start and V100 in the page route.
     */
    private void openKnowledge() throws Exception {
        openFromPage("getKnowledgeBaseVideoPlay", "http://v.example/std.mp4", "http://v.example/high.mp4", "V100",
                "安全培训", "http://img.example/h.png", "000456", "李四", "DP0101");
    }

    /**
     * Searches only inside the player container, so jc_ ids resolve to the player's own views.
     */
    private View player(int id) {
        return activity.findViewById(R.id.videoPlayer).findViewById(id);
    }

    /** The login session the backend gave. */
    private String session() {
        JsonObject session = server.records("sessions").get(0).getAsJsonObject();
        return "&casCookie=" + session.get("casCookie").getAsString() + "&sessionId=" + session.get("sessionId").getAsString();
    }

    private WebView page() {
        return activity.findViewById(R.id.videoWebview);
    }

    private String playing() {
        return shadowOf((VideoView) player(R.id.jc_surface)).getVideoPath();
    }

    @Test
    public void aKnowledgeVideoPlaysBesideItsPageInEitherClarity() throws Exception {
        openKnowledge();
        assertEquals("安全培训", ((TextView) player(R.id.jc_title)).getText().toString());
        // The page is a local file under the app path: the knowledgeBase index with userId, the
        // session fields and a hash route that ends in the video id.
        assertEquals("file://" + AppEnvHelper.getAppPath(activity) + "app_package/knowledgeBase/index.html?userId=" + IApplication.userName
                + session() + "#/video/videodisplay/V100", shadowOf(page()).getLastLoadedUrl());

        player(R.id.jc_start).performClick();
        assertEquals("http://v.example/std.mp4", playing());
        assertTrue(((VideoView) player(R.id.jc_surface)).isPlaying());
        // One click on clarity switches the label to 高清 and the player to the high-clarity URL.
        player(R.id.jc_clarity).performClick();
        assertEquals("高清", ((TextView) player(R.id.jc_clarity)).getText().toString());
        assertEquals("http://v.example/high.mp4", playing());
    }

    @Test
    public void anEccAudioShowsItsCoverAndItsPageGetsTheUserAndDevice() throws Exception {
        openFromPage("getEccVideoPlay", "http://v.example/talk.mp3", "http://v.example/talk.mp3", "E1", "晨会",
                "http://img.example/h.png", "000456", "李四", "DP0101", "http://img.example/cover.png");
        // Even for an mp3 the cover thumbnail stays visible.
        assertEquals(View.VISIBLE, player(R.id.jc_thumb).getVisibility());
        // The ECC page is videoDetail.html with each argument as its own query parameter, the
        // session placed after userinfo, the title and nickname percent-encoded, and fixed
        // isAndroid, isWifi and currentVersion values.
        assertEquals("file://" + AppEnvHelper.getAppPath(activity) + "app_package/ECC/videoDetail.html?userId=" + IApplication.userName
                + "&userinfo=" + session() + "&videoId=E1&title=%E6%99%A8%E4%BC%9A&headImg=http://img.example/h.png"
                + "&logUserId=000456&nickName=%E6%9D%8E%E5%9B%9B&userName=DP0101&isAndroid=android&isWifi=false&currentVersion=5.0.83",
                shadowOf(page()).getLastLoadedUrl());
    }

    @Test
    public void thePageSwitchesToAnotherVideo() throws Exception {
        openKnowledge();
        // The side page exposes the same method as androidEccApi; calling it swaps the title and
        // reloads the page route for V200 without starting a new activity.
        call(shadowOf(page()).getJavascriptInterface("androidEccApi"), "getKnowledgeBaseVideoPlay",
                "http://v.example/b.mp4", "http://v.example/b-hd.mp4", "V200", "消防演练", "", "李四", "DP0101", "000456");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("消防演练", ((TextView) player(R.id.jc_title)).getText().toString());
        assertTrue(shadowOf(page()).getLastLoadedUrl().endsWith("app_package/knowledgeBase/index.html?userId=" + IApplication.userName
                + session() + "#/video/videodisplay/V200"));
        player(R.id.jc_start).performClick();
        assertEquals("http://v.example/b.mp4", playing());
    }

    @Test
    public void thePagesLinksSaveAnImageRefuseADownloadFollowAndClose() throws Exception {
        // Arbitrary bytes served by the stub route; the saved file must match them byte for byte.
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        server.route("/pic/cover.jpg", r -> picture);
        openKnowledge();
        android.webkit.WebViewClient client = shadowOf(page()).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(page(), "m://catchimg?x=1&imageUrl=" + server.baseUrl() + "/pic/cover.jpg"));
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("图片已保存至"));
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已保存至".length()));
        assertTrue(java.util.Arrays.equals(picture, Files.readAllBytes(saved.toPath())));

        assertTrue(client.shouldOverrideUrlLoading(page(), "m://shareUM&title=%E5%AE%89%E5%85%A8%E5%9F%B9%E8%AE%AD&introduce=&url=http%3A%2F%2Fh5.example%2Fv%2FV100&imzgeCode=1"));
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("分享", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
        sheet.dismiss();

        // With the static permission off, a URL carrying downloadFiles yields the no-permission
        // toast.
        AppConfig.hasDownloadPermission = false;
        client.shouldOverrideUrlLoading(page(), "http://h5.example/doc?downloadFiles=1");
        assertEquals("对不起,您暂无下载权限!", ShadowToast.getTextOfLatestToast());

        // An ordinary http link, even one carrying xdp and a fragment, is loaded into the same
        // page unchanged.
        client.shouldOverrideUrlLoading(page(), "http://h5.example/detail.html?id=1&xdp=form/a.xdp#top");
        assertEquals("http://h5.example/detail.html?id=1&xdp=form/a.xdp#top", shadowOf(page()).getLastLoadedUrl());

        assertFalse(activity.isFinishing());
        // tempurl=close in the query finishes the activity.
        client.shouldOverrideUrlLoading(page(), "http://h5.example/x.html?tempurl=close");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playerFullscreenBackAndReload() throws Exception {
        openKnowledge();
        // Fullscreen requests landscape, hides the page and stretches the player to full height;
        // back then returns to the manifest's portrait orientation set in openFromPage and shows
        // the page rather than finishing.
        player(R.id.fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, page().getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.findViewById(R.id.videoPlayer).getLayoutParams().height);

        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, page().getVisibility());
        assertFalse(activity.isFinishing());

        player(R.id.jc_start).performClick();
        VideoView video = (VideoView) player(R.id.jc_surface);
        // Feeding an error to the VideoView's listener shows the retry button; retry hides it and
        // keeps the title.
        shadowOf(video).getOnErrorListener().onError(null, 1, -1004);
        assertEquals(View.VISIBLE, player(R.id.jc_retry).getVisibility());
        player(R.id.jc_retry).performClick();
        assertEquals(View.GONE, player(R.id.jc_retry).getVisibility());
        assertEquals("安全培训", ((TextView) player(R.id.jc_title)).getText().toString());
        // After the clarity was switched by the retry path, the next start plays the high-clarity
        // URL, not the standard one a first start uses.
        player(R.id.jc_start).performClick();
        assertEquals("http://v.example/high.mp4", playing());

        // Outside fullscreen the player's own back button finishes the activity.
        player(R.id.jc_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aClosedVideoScreenNoLongerFollowsPlayerEvents() throws Exception {
        openKnowledge();
        VideoActivity first = activity;
        // The first activity is destroyed before a second one opens; a fullscreen click in the
        // second must hide only the second page, so the destroyed one's page stays visible.
        controller.pause().stop().destroy();
        openKnowledge();
        player(R.id.fullscreen).performClick();
        assertEquals(View.GONE, page().getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.videoWebview).getVisibility());
    }

    @Test
    public void leavingAKnowledgeVideoReportsTheWatchTimeAndAnEccVideoNothing() throws Exception {
        // An ECC video, then a knowledge video, each destroyed to trigger its leave report.
        openFromPage("getEccVideoPlay", "http://v.example/e.mp4", "http://v.example/e-hd.mp4", "E2", "晨会",
                "", "000456", "李四", "DP0101");
        controller.pause().stop().destroy();
        openKnowledge();
        controller.pause().stop().destroy();
        // the reports go out one after another: one from the ECC video would be in before this one
        Backend.waitFor(() -> server.find("readingLogs", "fileId", "V100") != null);
        // Exactly one record shows the ECC video sent none; userId is 000123 from the login, not
        // the 000456 passed by the page, and readingTime can be zero because the video was open
        // only briefly.
        assertEquals(1, server.records("readingLogs").size());
        JsonObject log = server.records("readingLogs").get(0).getAsJsonObject();
        assertEquals("000123", log.get("userId").getAsString());
        assertTrue(log.get("readingTime").getAsInt() >= 0);
    }
}

/*
 * Tests that sharing a culture article from its detail screen sends a WeCom intent and records the
 * share on the backend. setUp starts the server, logs the web user in and keeps the application
 * for the package manager and started-activity queue. The test installs a package under the WeCom
 * name and navigates to the detail of content "a3". It builds that activity from the queued intent
 * and waits for the title before tapping share. It then checks the outgoing intent's extras, lets
 * the main looper run two seconds, and waits for the growth toast and the cultureShares record.
 */
package com.brilarix.app.addressbook.culture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.brilarix.culture.R;
import com.brilarix.culture.data.DetailParams;
import com.brilarix.culture.data.ItemResponse;
import com.brilarix.culture.detail.CultureDetailActivity;
import com.google.gson.JsonObject;
import com.jalnotix.base.global.GlobalKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CultureShareARouterImplTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Backend.start();
        WebLogin.login(server);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The growth toast's text (culture ToastUtil shows its own view). */
    private static String growthToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null for a missing toast or one without a custom view, so the polling in waitFor
        // keeps going instead of throwing.
        return toast == null || toast.getView() == null ? null
                : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    @Test
    public void detailShareSendsTheArticleToWeComAndShowsTheGrowthPoints() throws Exception {
        // Only a package entry with this name is installed; the share is expected to target it, as
        // the component check below shows.
        PackageInfo wework = new PackageInfo();
        wework.packageName = "com.tencent.wework";
        shadowOf(app.getPackageManager()).installPackage(wework);
        ItemResponse item = new ItemResponse();
        item.setContentId("a3");
        DetailParams params = new DetailParams();
        params.setItem(item);
        GlobalKt.navigateTo(CultureDetailActivity.class, params);
        // navigateTo only queues an intent; the test builds the activity from that intent itself.
        CultureDetailActivity detail = Robolectric.buildActivity(CultureDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> ((TextView) detail.findViewById(R.id.detail_title)).getText().length() > 0);

        detail.findViewById(R.id.detail_share).performClick();
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.wework", sent.getComponent().getPackageName());
        assertEquals("食堂新菜单", sent.getStringExtra("_wwobject_title"));
        String url = sent.getStringExtra("_wwwebpageobject_webpageUrl");
        // The encoded query carries the article id and employee code 000123, and ends in "&", so
        // later parameters don't affect the match; the url doubles as the failure message.
        assertTrue(url, url.contains(URLEncoder.encode("news.html?article_id=a3&empcode=000123&", "UTF-8")));

        // Advancing the main looper two seconds lets work posted with a delay after the share run
        // before the test waits for the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.waitFor(() -> "成长值  +5".equals(growthToast()));
        // The share is the first record in cultureShares; platform "Wework" and the logged-in user
        // name are checked with it.
        JsonObject share = server.records("cultureShares").get(0).getAsJsonObject();
        assertEquals("a3", share.get("sourceid").getAsString());
        assertEquals(IApplication.userName, share.get("userid").getAsString());
        assertEquals("Wework", share.get("platform").getAsString());
    }
}

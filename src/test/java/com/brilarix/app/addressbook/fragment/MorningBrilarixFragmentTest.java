/*
 * Robolectric tests for the home page's morning tab, each run against a fresh local backend that
 * is logged into before the test and stopped after it. One test waits for the work tab to install
 * the backend's packages and then opens the tab. It checks that the web view loads the local index
 * page with the user id, casCookie and session id, and that the loading dialog closes once the
 * page calls the Android bridge. It also checks that page links open in template pages, and that
 * an index link followed there finishes the page and reloads the home web view. The other test
 * checks that without an installed package the web view never receives a URL.
 */
package com.brilarix.app.addressbook.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.brilarix.app.addressbook.web_apps.Bridge;
import com.brilarix.app.addressbook.web_apps.WorkTab;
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

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MorningBrilarixFragmentTest {
    private BackendServer server;
    private String root;

    @Before
    public void setUp() {
        // Each test gets its own backend, and the @After method stops it even when the test fails.
        server = Backend.start();
        WebLogin.login(server);
        root = AppEnvHelper.getAppRootPath(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private WebView openMorningTab(HomePageActivity home) {
        // Index 5 is the bottom-navigation child these tests use as the morning tab. Idling the
        // main looper lets the work posted by the click run before the web view is looked up.
        home.getBottomNavigation().getChildAt(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.findViewById(R.id.webview);
    }

    @Test
    public void loadsTheLocalPackageAndOpensLinksInTemplatePages() {
        // the work tab installs the backend's packages, 晨快's among them
        HomePageActivity home = WorkTab.open();
        // cell() is checked for null before installed() is asked about it, and the wait repeats
        // the lookup until the cell both exists and is installed.
        Backend.waitFor(() -> WorkTab.cell(home, "晨快") != null && WorkTab.installed(WorkTab.cell(home, "晨快")));
        WebView web = openMorningTab(home);
        // Bridge.last gives the last URL the web view was told to load; the query carries the
        // three login values from IApplication in a fixed order.
        assertEquals("file://" + root + "app_package/MorningExpress/index.html?userId=" + IApplication.userName + "&casCookie=" + IApplication.casCookie
                + "&sessionId=" + IApplication.sessionId, Bridge.last(web));

        // The loading dialog must already be showing when the page opens, and it stays up until
        // the page calls closeProgressDismiss on the "Android" interface.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Bridge.call(web, "Android", "closeProgressDismiss");
        // Without this idle, work that the bridge call posts to the main thread would not have run
        // before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());

        String link = "file://" + root + "app_package/MorningExpress/detail.html?id=3";
        // A true return means the client took over the link instead of loading it in place; the
        // activity it started must be a TemplateActivity with the link as its path extra.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(link, page.getStringExtra("path"));

        // The template page is built from that same intent, so it opens the detail link in its own
        // itreports web view.
        ActivityController<TemplateActivity> controller = Robolectric.buildActivity(TemplateActivity.class, page).setup();
        TemplateActivity template = controller.get();
        WebView templateWeb = template.findViewById(R.id.itreports);
        String issue = "file://" + root + "app_package/MorningExpress/index.html?issuedId=12";
        // An index.html link with an issuedId, followed from the template page, finishes that page
        // and hands the URL back to the home web view.
        shadowOf(templateWeb).getWebViewClient().shouldOverrideUrlLoading(templateWeb, issue);
        assertTrue(template.isFinishing());
        assertEquals(issue, Bridge.last(web));
        // Destroys the template activity so it does not outlive the test.
        controller.destroy();
    }

    @Test
    public void withoutThePackageThePageStaysBlank() {
        // Built directly without opening the work tab, so no package is installed and the tab's
        // web view is never given a URL.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        assertNull(Bridge.last(openMorningTab(home)));
    }
}

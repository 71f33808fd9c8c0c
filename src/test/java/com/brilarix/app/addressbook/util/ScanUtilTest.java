/*
 * Covers scanning through a fake scanner: Scanner.INSTANCE.present queues the text the next scan
 * returns, and tearDown resets it to null so a value cannot carry into later tests. Camera
 * permission is granted before the home screen is built so a scan does not stop at a permission
 * request. scanToWeb runs ScanUtil.scanToWeb from the home screen and waits for the next activity
 * started in the application, returning its intent. The tests check where each kind of scanned
 * text leads: a page's own scan request, a link, an app description in JSON, or a non-web scheme.
 */
package com.brilarix.app.addressbook.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.brilarix.app.addressbook.web_apps.Bridge;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.brilarix.app.addressbook.web_apps.WebViewActivity;
import com.brilarix.app.addressbook.web_apps.WorkTab;
import com.brilarix.app.addressbook.web_apps.view.BaseWebActivity;
import com.jalnotix.base.scan.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ScanUtilTest {
    private BackendServer server;
    private HomePageActivity home;

    @Before
    public void setUp() {
        server = Backend.start();
        WebLogin.login(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Scanner.INSTANCE.present(null);
        server.stop();
    }

    private Intent scanToWeb(String code) {
        Scanner.INSTANCE.present(code);
        ScanUtil.INSTANCE.scanToWeb(home);
        Intent[] next = new Intent[1];
        // Each call consumes the intent it returns, so consecutive scans in one test each read
        // their own intent.
        Backend.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void pageScanAnswersThePageWithTheCode() {
        BaseWebActivity page = Robolectric.buildActivity(BaseWebActivity.class, WorkTab.tap("外勤打卡")).setup().get();
        WebView web = page.findViewById(R.id.webView);

        // When the page asks to scan through the bridge, the code comes back as a javascript URL
        // calling scanCallBack with the text as a quoted string; the wait matches the prefix, then
        // the full call is compared.
        Scanner.INSTANCE.present("SF1234567890");
        Bridge.call(web, "androidApi", "newOpenScan", "");
        Backend.waitFor(() -> Bridge.last(web).startsWith("javascript:scanCallBack"));
        assertEquals("javascript:scanCallBack(\"SF1234567890\")", Bridge.last(web));
    }

    @Test
    public void scannedTextOpensAppOrWebView() {
        // A link with a fragment opens the in-app web page with its query kept and the part after
        // # dropped.
        Intent link = scanToWeb("https://h5.brilarix.example/punch/index.html?appEN=punch&x=1#/home");
        assertEquals(BaseWebActivity.class.getName(), link.getComponent().getClassName());
        assertTrue(link.getStringExtra("path"), link.getStringExtra("path").startsWith("https://h5.brilarix.example/punch/index.html?appEN=punch&x=1")
                && !link.getStringExtra("path").contains("#/home"));

        // JSON describing an H5 app opens its appLink in the activity named by activityName.
        Intent app = scanToWeb("{\"appEN\":\"oa\",\"appType\":\"H5\",\"appLink\":\"https://h5.brilarix.example/oa/index.html\","
                + "\"activityName\":\"" + BaseWebActivity.class.getName() + "\"}");
        assertTrue(app.getStringExtra("path"), app.getStringExtra("path").startsWith("https://h5.brilarix.example/oa/index.html"));

        // Text that is not a web page link falls back to WebViewActivity, with the text passed
        // unchanged as the url extra.
        Intent web = scanToWeb("weixin://not-a-page");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("weixin://not-a-page", web.getStringExtra("url"));
    }
}

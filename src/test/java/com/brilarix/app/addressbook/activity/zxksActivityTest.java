/*
 * Opens the online exam page after a backend login. It checks that the page's WebViewClient
 * handles a link in the custom training scheme instead of loading it, and that a toast says so
 * when no app for that scheme is installed.
 */
package com.brilarix.app.addressbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.web_apps.WebLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class zxksActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        WebLogin.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static WebView web(Activity page) {
        return page.findViewById(R.id.itreports);
    }

    @Test
    public void zxksTrainingLinkWithoutTheAppSaysSo() {
        zxksActivity page = medicalActivityTest.open("在线考试", zxksActivity.class);

        // No package is installed in this test, so only the not-installed branch can be reached.
        assertTrue(shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), "cjdg://app.training.example/course?id=1"));
        assertEquals("您未安装邦帮帮", ShadowToast.getTextOfLatestToast());
    }
}

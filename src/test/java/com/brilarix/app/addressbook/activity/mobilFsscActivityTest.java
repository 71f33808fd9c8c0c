/*
 * Checks that a file picked for the expense page reaches the page: the test opens the screen from
 * its work-tab cell through medicalActivityTest.open, asks the WebView's chrome client for a file
 * chooser with a capturing callback, answers the chooser intent with a content URI and RESULT_OK,
 * and expects the callback to receive that URI.
 */
package com.brilarix.app.addressbook.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.web_apps.WebLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class mobilFsscActivityTest {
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
    public void mobilFsscChosenFileGoesBackToThePage() {
        mobilFsscActivity page = medicalActivityTest.open("移动报账", mobilFsscActivity.class);
        // One-element holder that lets the lambda store what the page would receive.
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> chosen[0] = value;

        shadowOf(web(page)).getWebChromeClient().onShowFileChooser(web(page), callback, null);
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The result is delivered for the very intent the activity started, so it is routed back
        // to the pending chooser callback.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/invoice.pdf")));
        assertEquals("content://docs/invoice.pdf", chosen[0][0].toString());
    }
}

/*
 * Tests the remote medical page opened from its work-tab cell: each test starts a stub backend,
 * logs in, taps the cell through WorkTab and builds the activity from the resulting intent. The
 * tests feed sample links to the page WebView's client and check where each one ends up: a gateway
 * link rewritten to https, a payment page loaded with a Referer header, a wallet scheme answered
 * with a toast, tel: opening the dialer, a leave link finishing the screen, and the back key
 * closing a page that has no history.
 */
package com.brilarix.app.addressbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.web_apps.Bridge;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.brilarix.app.addressbook.web_apps.WorkTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class medicalActivityTest {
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

    /** Opens the remote app from its cell (by name) on the home screen's work tab. */
    public static <T extends TemplateActivity> T open(String name, Class<T> screen) {
        Intent intent = WorkTab.tap(name);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void pageLinksGoToTheGatewayPaymentAndPhoneAndLeaveLinkCloses() {
        medicalActivity page = open("健康医疗", medicalActivity.class);
        WebView web = page.findViewById(R.id.itreports);
        assertTrue(Bridge.last(web), Bridge.last(web).startsWith("https://medical.example/index.html?"));
        WebViewClient client = shadowOf(web).getWebViewClient();

        // The custom scheme is consumed and mapped onto https with the same host and path.
        assertTrue(client.shouldOverrideUrlLoading(web, "logistics.example://gateway-web/gateway/pay?id=1"));
        assertEquals("https://logistics.example/gateway-web/gateway/pay?id=1", Bridge.last(web));
        client.shouldOverrideUrlLoading(web, "https://wx.tenpay.com/cgi-bin/pay?prepay_id=1");
        assertEquals("https://wx.tenpay.com/cgi-bin/pay?prepay_id=1", Bridge.last(web));
        // The payment page is loaded with a fixed Referer header, read back from the last load's
        // extra headers.
        assertEquals("https://pay.logistics.example/", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
        // With no app to handle weixin:, the page shows the not-installed toast.
        client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1");
        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
        client.shouldOverrideUrlLoading(web, "tel:13900000456");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000456", dial.getDataString());

        client.shouldOverrideUrlLoading(web, "rich://navigator.leave.rich");
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageLinkCarryingAPhoneNumberOpensInThePage() {
        medicalActivity page = open("健康医疗", medicalActivity.class);
        WebView web = page.findViewById(R.id.itreports);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // tel: counts only at the start of a URL; here it sits inside a query value, so the client
        // returns false, the WebView loads the link itself, and no dialer starts.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://medical.example/doctor.html?contact=tel:13900000456"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void backKeyWithoutHistoryClosesThePage() {
        medicalActivity page = open("健康医疗", medicalActivity.class);
        // The page closes on key up, not on key down.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(!page.isFinishing());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }
}

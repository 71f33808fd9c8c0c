/*
 * Opens the travel booking page through the shared opener after a backend login and calls its
 * WebViewClient directly. A payment URL is reloaded through the bridge with an added Referer
 * header. An app-scheme link whose app is not installed is consumed by the client and answered
 * with a toast.
 */
package com.brilarix.app.addressbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.web_apps.Bridge;
import com.brilarix.app.addressbook.web_apps.WebLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class travelActivityTest {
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

    /**
     * The page hosts its web content in the view with id itreports.
     */
    private static WebView web(Activity page) {
        return page.findViewById(R.id.itreports);
    }

    @Test
    public void travelPaymentCarriesItsRefererAndAlipayNeedsTheApp() {
        travelActivity page = medicalActivityTest.open("差旅预订", travelActivity.class);
        WebViewClient client = shadowOf(web(page)).getWebViewClient();

        // The return value is not checked here; the effect is read back from the bridge's last URL
        // and from the extra headers of the WebView's last load.
        client.shouldOverrideUrlLoading(web(page), "https://wx.tenpay.com/cgi-bin/pay?prepay_id=2");
        assertEquals("https://wx.tenpay.com/cgi-bin/pay?prepay_id=2", Bridge.last(web(page)));
        assertEquals("https://secure.ctrip.com/", shadowOf(web(page)).getLastAdditionalHttpHeaders().get("Referer"));
        // True means the client handled the link itself instead of letting the WebView load it.
        assertTrue(client.shouldOverrideUrlLoading(web(page), "alipays://platformapi/startapp?appId=1"));
        assertEquals("您未安装支付宝", ShadowToast.getTextOfLatestToast());
    }
}

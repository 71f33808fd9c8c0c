package com.brilarix.app.addressbook.ali.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.web_apps.WebLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class InvoiceManagerTest {
    private BackendServer server;
    /**
     * This is the template page each test drives; its webView carries both the bridge and the
     * callback URLs.
     */
    private TemplateActivity page;
    /** Opened pages, closed after each test so the open-page list holds only this test's pages. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = Backend.start();
        // pages left open by earlier test classes would take the page callback first
        ((List<?>) org.robolectric.util.ReflectionHelpers.getStaticField(com.jalnotix.base.global.GlobalKt.class, "openActivities")).clear();
        WebLogin.login(server);
        Intent intent = new Intent().putExtra("path", server.baseUrl() + "/h5/invoice/index.html").putExtra("outLink", true);
        page = open(TemplateActivity.class, intent);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        server.stop();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume, and recording the controller here is what lets
        // tearDown destroy the page.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** What the H5 page does: calls the bridge method androidApi.fetchAlipayInvoices. */
    private void fetchFromPage() throws Exception {
        Object bridge = shadowOf(page.webView).getJavascriptInterface("androidApi");
        // getMethod finds only public methods, and setAccessible lets the call go through even if
        // the bridge's class itself is not public.
        Method fetch = bridge.getClass().getMethod("fetchAlipayInvoices", String.class);
        fetch.setAccessible(true);
        fetch.invoke(bridge, "");
    }

    /** The JSON handed to the page's aliPayInvoicesCallback. */
    private JSONObject callbackToPage() {
        String url = shadowOf(page.webView).getLastLoadedUrl();
        String prefix = "javascript:aliPayInvoicesCallback('";
        assertTrue(url, url.startsWith(prefix));
        // This cuts off the prefix and the closing two characters, the quote and the parenthesis,
        // leaving only the JSON. For example,
        // javascript:aliPayInvoicesCallback('{"code":"10000"}') yields {"code":"10000"}.
        return JSON.parseObject(url.substring(prefix.length(), url.length() - 2));
    }

    @Test
    public void fetchGetsATokenAndOpensAlipayWithIt() throws Exception {
        // Registering a package with this name is what makes the code treat Alipay as installed.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(page.getPackageManager()).installPackage(alipay);

        fetchFromPage();
        // A one-element array lets the lambda store the intent it polled for, because locals
        // captured by a lambda must be effectively final.
        Intent[] opened = new Intent[1];
        Backend.waitFor(() -> (opened[0] = shadowOf(page).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        // The token the server issued and recorded must be the one that appears, URL-encoded with
        // serial number 1, inside the launch URL.
        String token = server.records("alipayTokens").get(0).getAsJsonObject().get("isvToken").getAsString();
        String url = opened[0].getDataString();
        assertTrue(url, url.startsWith("alipays://platformapi/startapp?"));
        assertTrue(url, url.contains("isv_token%3D" + token + "%26isv_serial_no%3D1%26"));
        assertTrue(url, url.contains("thirdPartSchema=dpm://"));
    }

    @Test
    public void withoutAlipayOnlyTheToastShows() throws Exception {
        fetchFromPage();
        // With no package installed, the fetch still requests exactly one token, and the flow ends
        // at the toast.
        Backend.waitFor(() -> "\u60a8\u672a\u5b89\u88c5\u652f\u4ed8\u5b9d".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.records("alipayTokens").size());
    }

    @Test
    public void tokenFailureIsReportedToThePage() throws Exception {
        // Stopping the server first makes the token request fail, and that failure must reach the
        // page as code 2001 in the callback's detail object.
        server.stop();
        fetchFromPage();
        Backend.waitFor(() -> shadowOf(page.webView).getLastLoadedUrl() != null
                && shadowOf(page.webView).getLastLoadedUrl().startsWith("javascript:aliPayInvoicesCallback"));
        JSONObject detail = callbackToPage().getJSONObject("detail");
        assertEquals("2001", detail.getString("code"));
        assertEquals("\u83b7\u53d6\u652f\u4ed8\u5b9d\u6388\u6743\u7801\u5931\u8d25", detail.getString("msg"));
    }

    private InvoiceActivity returnFromAlipay(String uri) {
        Intent intent = uri == null ? new Intent(Intent.ACTION_VIEW) : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        return open(InvoiceActivity.class, intent);
    }

    @Test
    public void returnPageLoadsTheInvoiceAndHandsItToThePage() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("dpm://?encryptedUid=UID-000123&packageId=PKG001"));
        assertEquals(InvoiceActivity.class.getName(),
                page.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        InvoiceActivity back = returnFromAlipay("dpm://?encryptedUid=UID-000123&packageId=PKG001");
        // The return page finishes itself once the lookup is done, so finishing is the signal that
        // the callback has been sent to the template page.
        Backend.waitFor(back::isFinishing);

        JSONObject invoice = callbackToPage();
        assertEquals("10000", invoice.getString("code"));
        assertEquals("12345678", invoice.getJSONArray("packageItemInfoList").getJSONObject(0)
                .getJSONObject("invoiceOutputInfo").getString("invoiceNo"));
    }

    @Test
    public void returnPageErrorsReachThePage() {
        // Three failure paths are tested: no URI at all, a URI without packageId, and an unknown
        // packageId. The first two finish at once; the last finishes only after the server
        // answers.
        InvoiceActivity noData = returnFromAlipay(null);
        assertTrue(noData.isFinishing());
        assertEquals("\u83b7\u53d6\u53d1\u7968\u4fe1\u606f\u5931\u8d25code = 02", callbackToPage().getJSONObject("detail").getString("msg"));

        InvoiceActivity noPackage = returnFromAlipay("dpm://?encryptedUid=UID-000123");
        assertTrue(noPackage.isFinishing());
        assertEquals("\u672a\u9009\u62e9\u53d1\u7968", callbackToPage().getJSONObject("detail").getString("msg"));

        InvoiceActivity unknown = returnFromAlipay("dpm://?encryptedUid=UID-000123&packageId=PKG404");
        Backend.waitFor(unknown::isFinishing);
        assertEquals("发票不存在", callbackToPage().getJSONObject("detail").getString("msg"));
    }
}

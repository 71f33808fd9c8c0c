/*
 * Opens a WebViewActivity the way the app does: it logs in, opens the settings screen, taps the
 * 人文关怀 row and builds the activity from the intent that tap started. Each test then calls methods
 * of the page's androidApi bridge through Bridge and checks the native effect. Replies to the page
 * are observed through Bridge.last, the last URL or javascript: string loaded into the web view.
 * Every test gets a new backend and a new login, and the server is stopped afterwards.
 */
package com.brilarix.app.addressbook.web_apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.activity.kqzzActivity;
import com.brilarix.app.addressbook.web.OfficeWebActivity;
import com.brilarix.setting.R;
import com.brilarix.setting.view.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private BackendServer server;
    private WebViewActivity page;
    private WebView web;

    @Before
    public void setUp() {
        server = Backend.start();
        WebLogin.login(server);
        // 设置里的"人文关怀"以网址打开网页
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        LinearLayout center = settings.findViewById(R.id.settingCenter);
        // Every row with a matching label is clicked. Each row is cast to TextView, so a child of
        // any other type would throw ClassCastException here.
        for (int i = 0; i < center.getChildCount(); i++) {
            if ("人文关怀".equals(((TextView) center.getChildAt(i)).getText().toString())) {
                center.getChildAt(i).performClick();
            }
        }
        // The settings tap starts the web screen through the application, so its intent is read
        // from the application's shadow.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        // This relies on the web view being the first child of the content frame.
        web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Object call(String method, Object... args) {
        return Bridge.call(web, "androidApi", method, args);
    }

    @Test
    public void pageGetsTheSessionKeepsValuesAndCloses() {
        // The first page load carries the user id and session id as query parameters. The
        // assertion message prints the loaded URL if the check fails.
        assertTrue(Bridge.last(web), Bridge.last(web).contains("?userId=000123&sessionId="));
        // The bridge returns the logged-in employee as a JSON string, and empName comes from the
        // backend's sample user.
        assertEquals("张三", JSON.parseObject((String) call("getBasicPersionData")).getString("empName"));

        call("setH5Value", "draft", "慰问申请");
        assertEquals("慰问申请", call("getH5Value", "draft"));
        call("delH5Value", "draft");
        // After delH5Value the key reads back as an empty string, not null.
        assertEquals("", call("getH5Value", "draft"));

        call("webFinish");
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageUsesPhoneClipboardAndOrientation() {
        call("clipboardText", "生日快乐");
        assertEquals("生日快乐", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // tellcallback starts ACTION_CALL with a tel: URI built from the number. smsToBirthday
        // puts the number in the "address" extra.
        call("tellcallback", "13900000456");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, next.getAction());
        assertEquals("tel:13900000456", next.getDataString());
        call("smsToBirthday", "13900000456", "生日快乐");
        assertEquals("13900000456", shadowOf(page).getNextStartedActivity().getStringExtra("address"));

        // Called with "landscape", this bridge method sets the requested orientation, as the
        // assertion shows. rotateScreenToLeft then sets portrait.
        call("getRequestedOrientation", "landscape");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        call("rotateScreenToLeft");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
    }

    @Test
    public void pageOpensAppsAndDocuments() {
        // newWeb picks the screen from its first argument: kqzz opens kqzzActivity.
        call("newWeb", "kqzz", "app_package/kqzz/index.html", false);
        assertEquals(kqzzActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        call("toOtherH5App", "CDMP");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), next.getComponent().getClassName());
        // The CDMP path is the local package page followed by query parameters, with userId first
        // and a URL-encoded empName later in the string.
        assertTrue(next.getStringExtra("path"), next.getStringExtra("path").startsWith("app_package/CDMP/index.html?userId=") && next.getStringExtra("path").contains("&empName=" + android.net.Uri.encode("张三") + "&"));
        call("androidOfficeBrowser", "https://docs.example/a.docx");
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(OfficeWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://docs.example/a.docx", next.getStringExtra("path"));
    }

    @Test
    public void nativeRequestsAnswerThePage() {
        // The answer arrives asynchronously as a loaded javascript:httpDnsCallBack call whose
        // argument is a JSON array of the resolved addresses.
        call("androidHttpDns", "app.brilarix.example");
        Backend.waitFor(() -> Bridge.last(web).startsWith("javascript:httpDnsCallBack"));
        assertEquals("javascript:httpDnsCallBack('[\"10.20.30.40\",\"10.20.30.41\"]')", Bridge.last(web));

        // The callback carries the backend's response plus the last argument, t2, as its final
        // parameter. This is how a page can tell its requests apart.
        call("ajaxSubmit", server.baseUrl() + "/dpm-management/jsSearch_vp.action", "{\"keyword\":\"顺达\"}", "json", "t2");
        Backend.waitFor(() -> Bridge.last(web).startsWith("javascript:ajaxSubmitCallBack"));
        assertTrue(Bridge.last(web), Bridge.last(web).contains("V1001") && Bridge.last(web).endsWith("','t2')"));
    }

    @Test
    public void downloadedFileIsHandedToTheMediaScanner() {
        call("androidFileDownload", server.baseUrl() + "/dpm-management/file_download.action?fileId=F001");
        // The toast text is the prefix followed by the saved path. The path is cut out of the
        // toast and must equal the data of the media scanner broadcast.
        Backend.waitFor(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("文件下载至:"));
        String path = org.robolectric.shadows.ShadowToast.getTextOfLatestToast().substring("文件下载至:".length());
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The scan request is the latest broadcast the application sent.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(android.net.Uri.fromFile(new java.io.File(path)), scan.getData());
    }
}

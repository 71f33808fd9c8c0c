/*
 * Checks the file download helper against a local backend: two tests go through a web page's
 * bridge call, the others call DownLoadManagerUtil directly, and each then inspects the intent the
 * app starts next. Failures arrive on the default EventBus as a String, which onDownloadFailed
 * stores in failure; the test registers in setUp and unregisters in tearDown so no subscription
 * outlives a test. Backend.waitFor polls because downloads finish off the calling thread, and a
 * started activity or a failure message is the signal that one ended.
 */
package com.brilarix.app.addressbook.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.activity.WaitHandlePdfViewActivity;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.web.OfficeWebActivity;
import com.brilarix.app.addressbook.web_apps.Bridge;
import com.brilarix.app.addressbook.web_apps.WebLogin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DownLoadManagerUtilTest {
    private BackendServer server;
    private Activity activity;
    /**
     * Holds the last message posted on the bus; it is reset to null between two checks in one test
     * so the second wait sees a new value.
     */
    private String failure;

    @Before
    public void setUp() {
        server = Backend.start();
        // A plain activity serves as the context for direct calls and as the place where their
        // started intents are recorded.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onDownloadFailed(String message) {
        failure = message;
    }

    private Map<String, String> file(String fileId) {
        Map<String, String> params = new HashMap<>();
        params.put("fileId", fileId);
        return params;
    }

    @Test
    public void downloadedPdfOpensInThePdfViewer() {
        // mqms 页面下载一个 PDF 附件
        WebLogin.login(server);
        // The page loads its bundled path first, and the bridge call then goes into a view on that
        // page.
        TemplateActivity page = Robolectric.buildActivity(TemplateActivity.class,
                new Intent(activity, TemplateActivity.class).putExtra("path", "app_package/mqms/index.html")).setup().get();
        // The bridge gets the full download URL plus a display file name, and in these tests the
        // name's extension decides which viewer opens.
        Bridge.call(page.findViewById(R.id.itreports), "androidApi", "getMqmsFiles",
                NetConstants.BASE_URL + "/dpm-management/file_download.action?fileId=F001", "员工手册.pdf");

        // A one-element array lets the lambda keep the intent it found, since captured locals must
        // be effectively final; the assignment inside the condition stores the first non-null
        // intent.
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(WaitHandlePdfViewActivity.class.getName(), next[0].getComponent().getClassName());
        // The PDF is saved under a fixed name rather than its display name, and a length over 1024
        // bytes shows real content was written.
        File saved = new File(next[0].getStringExtra("filename"));
        assertEquals("tmp.pdf", saved.getName());
        assertTrue(saved.length() > 1024);
        assertEquals("emailDLP", next[0].getStringExtra("emailDLP"));
    }

    @Test
    public void downloadedImageIsHandedToTheViewerAsContent() {
        WebLogin.login(server);
        TemplateActivity page = Robolectric.buildActivity(TemplateActivity.class,
                new Intent(activity, TemplateActivity.class).putExtra("path", "app_package/mqms/index.html")).setup().get();
        Bridge.call(page.findViewById(R.id.itreports), "androidApi", "getMqmsFiles",
                NetConstants.BASE_URL + "/dpm-management/file_download.action?fileId=F001", "现场.jpg");

        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        // Images go out as a content URI with a read grant, so the receiving viewer can open the
        // file without access to its path.
        assertEquals("image/jpeg", next[0].getType());
        assertEquals("content", next[0].getData().getScheme());
        assertTrue((next[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void tooSmallOrHtmlAnswersAreRefused() {
        // The URL ends in ? so the fileId parameter is appended as a query; an undersized file and
        // a not-found answer both end in the same failure message.
        new DownLoadManagerUtil().getDownload(NetConstants.BASE_URL + "/dpm-management/file_download.action?", file("F002"), activity, "pdf");
        Backend.waitFor(() -> failure != null);
        assertEquals("DownLoadManagerUtil2", failure);

        failure = null;
        new DownLoadManagerUtil().getDownload(NetConstants.BASE_URL + "/dpm-management/file_download.action?", file("F404"), activity, "pdf");
        Backend.waitFor(() -> failure != null);
        assertEquals("DownLoadManagerUtil2", failure);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void officeFileOpensTheOnlinePreview() {
        // postDownload sends its parameters as a POST, and for an office type it opens an online
        // preview instead of a local file.
        new DownLoadManagerUtil().postDownload(NetConstants.BASE_URL + "/dpm-management/email_fileTrans.action", file("F001"), activity, "doc");

        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(OfficeWebActivity.class.getName(), next[0].getComponent().getClassName());
        String path = next[0].getStringExtra("path");
        // The preview path may hold the HTML conversion URL either percent-encoded or raw, so both
        // forms pass; the path is the assertion message so it shows on failure.
        assertTrue(path, path.contains(Utils.encodeParam(NetConstants.BASE_URL + "/dpm-management/email_fileTransHtml.action")) || path.contains(NetConstants.BASE_URL + "/dpm-management/email_fileTransHtml.action"));
        // The file name comes back encoded with Utils.encodeParam, and the lasttime parameter is
        // expected verbatim.
        assertTrue(path, path.contains("filename=" + Utils.encodeParam("员工手册.pdf")));
        assertTrue(path, path.contains("lasttime=2026.12.01"));
    }
}

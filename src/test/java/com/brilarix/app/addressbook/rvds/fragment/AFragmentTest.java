/*
 * Drives the home screen's web page fragment through its JavaScript bridge. Each test calls named
 * interface methods with Bridge.call and checks the intents, services, toasts and state that
 * result. setUp starts and logs into the backend, builds the home screen with an empty intent and
 * keeps its WebView, and tearDown stops the backend. The tests cover the courier page URL and its
 * navigation calls, downloading an app that is not installed, opening a PDF while refusing another
 * type, and the camera and album requests.
 */
package com.brilarix.app.addressbook.rvds.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.lxg.UpdateService;
import com.brilarix.app.addressbook.rvds.PermissionChecker;
import com.brilarix.app.addressbook.rvds.activity.HomeActivity;
import com.brilarix.app.addressbook.rvds.activity.LocationActivity;
import com.brilarix.app.addressbook.rvds.activity.LocationNewActivity;
import com.brilarix.app.addressbook.rvds.activity.PDFActivity;
import com.brilarix.app.addressbook.web_apps.Bridge;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.quamevo.wms.ui.util.AppEnvHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AFragmentTest {
    private BackendServer server;
    private HomeActivity activity;
    private WebView web;

    @Before
    public void setUp() {
        server = Backend.start();
        WebLogin.login(server);
        activity = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        web = activity.getPageFragment().getWebView();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void courierPageOpensCdmpAndTheLocationScreens() {
        // The page is loaded as a file URL under the app's root path with a token query. The last
        // loaded URL doubles as the failure message.
        assertTrue(Bridge.last(web), Bridge.last(web).startsWith("file://" + AppEnvHelper.getRootPath(activity) + "app_package/RDVS/index.html?token="));

        Bridge.call(web, "androidApi", "gotoCDMP");
        Intent cdmp = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), cdmp.getComponent().getClassName());
        // The name sits URI-encoded in the path, so the check encodes the same value with
        // Uri.encode.
        assertTrue(cdmp.getStringExtra("path"), cdmp.getStringExtra("path").startsWith("app_package/CDMP/index.html?userId=") && cdmp.getStringExtra("path").contains("&empName=" + Uri.encode("张三") + "&"));
        // Opening that page is also expected to produce a monitorLogs record with monitorType 78,
        // which arrives asynchronously.
        Backend.waitFor(() -> server.find("monitorLogs", "monitorType", "78") != null);

        Bridge.call(web, "androidApiE", "androidRdvs");
        assertEquals(LocationNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // selectAddress starts the location picker for a result under request code 1111.
        Bridge.call(web, "androidApi1", "selectAddress");
        org.robolectric.shadows.ShadowActivity.IntentForResult address = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LocationActivity.class.getName(), address.intent.getComponent().getClassName());
        assertEquals(1111, address.requestCode);

        // The third argument is expected to end up as the province text, and backCalls then
        // finishes the home screen.
        Bridge.call(web, "androidApi", "WebViewReload", "徐汇区漕河泾", "上海", 2);
        assertEquals("上海", IApplication.provinceText);
        Bridge.call(web, "androidApi", "backCalls");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bangWoXueIsDownloadedWhenItIsNotInstalled() {
        // The checker's permissions are granted first, and the call is then expected to start
        // UpdateService with the APK URL it was given.
        shadowOf(activity.getApplication()).grantPermissions(PermissionChecker.PERMISSIONS);
        Bridge.call(web, "androidApiE", "android_open_bangWoXue", "bangwoxue://open", server.baseUrl() + "/bwx.apk");
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/bwx.apk", download.getStringExtra("downloadUrl"));
    }

    @Test
    public void pdfFromThePageOpensInTheReaderAndOtherTypesAreRefused() throws Exception {
        // Both calls use the same URL; only the type argument differs.
        String url = server.baseUrl() + "/dpm-management/file_download.action?fileId=F001";
        Bridge.call(web, "androidApi1", "getMqmsFiles", url, "doc");
        assertEquals("文件格式不支持，请使用outLook查看", ShadowToast.getTextOfLatestToast());

        Bridge.call(web, "androidApi1", "getMqmsFiles", url, "pdf");
        Intent[] pdf = new Intent[1];
        // The file is fetched before the reader opens, so the started activity is polled. The
        // one-element array lets the lambda store what it finds.
        Backend.waitFor(() -> (pdf[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PDFActivity.class.getName(), pdf[0].getComponent().getClassName());
        // The filename extra points at the saved file, whose content is checked against the text
        // the backend serves.
        String content = new String(Files.readAllBytes(new File(pdf[0].getStringExtra("filename")).toPath()), "UTF-8");
        assertTrue(content.startsWith("%PDF-1.4\n% 第1页 员工手册"));
    }

    @Test
    public void pageTakesAPhotoAndOpensTheAlbum() {
        shadowOf(activity.getApplication()).grantPermissions(
                com.brilarix.app.addressbook.global.PermissionConfig.INSTANCE.getPermissions().toArray(new String[0]));
        // Clears earlier started activities before the camera call.
        shadowOf(activity).clearNextStartedActivities();
        Bridge.call(web, "androidApi1", "takePhoto");
        org.robolectric.shadows.ShadowActivity.IntentForResult photo = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
        assertEquals(9999, photo.requestCode);

        // The album request is expected to ask for images through ACTION_GET_CONTENT under request
        // code 1004.
        Bridge.call(web, "androidApi1", "updatenewFileH5", 0, true, 5f, "不超过5M", 200);
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        assertEquals("image/*", album.intent.getType());
        assertEquals(1004, album.requestCode);
    }
}

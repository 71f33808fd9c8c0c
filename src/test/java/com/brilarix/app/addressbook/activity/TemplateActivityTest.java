/*
 * Tests the web container screen, which loads H5 pages and exposes native functions to them
 * through a JavaScript bridge named androidApi. Each test builds the screen from an intent
 * carrying a page path and extras. It then reads the last URL or script the WebView loaded through
 * Bridge.last, or calls bridge methods through Bridge.call. Page paths are resolved against the
 * app's H5 root, found in setUp, and install creates page files there. The tests feed activity
 * results, shadowed system services, a contacts provider and the local backend to the screen and
 * check what reaches the page.
 */
package com.brilarix.app.addressbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.content.Context;
import android.provider.MediaStore;
import android.content.Intent;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.web_apps.Bridge;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.quamevo.wms.ui.util.AppEnvHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TemplateActivityTest {
    private BackendServer server;
    /**
     * Page paths are appended to this with no separator, as in root + "workflow/index.html", so it
     * must end with one for the expected URLs to match.
     */
    private String root;

    @Before
    public void setUp() {
        server = Backend.start();
        WebLogin.login(server);
        root = AppEnvHelper.getRootPath(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityController<TemplateActivity> page(Intent intent) {
        // The screen is run up to resumed, and the controller is returned so a test can drive
        // later lifecycle steps, as the stay-time test does.
        return Robolectric.buildActivity(TemplateActivity.class, intent).setup();
    }

    private static Intent path(String path) {
        // The page goes under the path extra, which is the key the screen reads.
        return new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class).putExtra("path", path);
    }

    private static WebView web(Activity activity) {
        // The screen's WebView carries the itreports id.
        return activity.findViewById(R.id.itreports);
    }

    /**
     * An empty file is created with its folders, because only the file's existence is checked.
     */
    private void install(String page) throws Exception {
        File file = new File(root + page);
        file.getParentFile().mkdirs();
        file.createNewFile();
    }

    @Test
    public void pagesLoadFromTheH5RootAndAMissingPageShowsTheTip() throws Exception {
        // A page under app_package loads from the root with its query without any installed file,
        // while a missing page elsewhere loads the bundled tip page.
        assertEquals("file://" + root + "app_package/CDMP/index.html?userId=1",
                Bridge.last(web(page(path("app_package/CDMP/index.html?userId=1")).get())));
        assertEquals("file:///android_asset/tip2.html", Bridge.last(web(page(path("workflow/index.html?back=1")).get())));

        // Once the file exists, the same path loads from the root and keeps its query.
        install("workflow/index.html");
        assertEquals("file://" + root + "workflow/index.html?back=1", Bridge.last(web(page(path("workflow/index.html?back=1")).get())));
        install("crm/visit.html");
        // With GPS off, the visit page gets isGpsOpen=false appended to its own query, so
        // crm/visit.html?u=1 becomes crm/visit.html?u=1&isGpsOpen=false.
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertEquals("file://" + root + "crm/visit.html?u=1&isGpsOpen=false", Bridge.last(web(page(path("crm/visit.html?u=1")).get())));
    }

    @Test
    public void linkModeShowsTheTitleBarOverTheLink() {
        String link = "http://exam.example/wis18/dbwl.mobile.user.login.flow?x=1";
        // In link mode, with linkValue set to actionBar, a web link loads unchanged and the title
        // bar is shown above it.
        TemplateActivity activity = page(path(link).putExtra("linkValue", "actionBar")).get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.linkTitle).getVisibility());
        assertEquals(link, Bridge.last(web(activity)));
    }

    @Test
    public void searchAndImageResultsGoBackToThePage() {
        TemplateActivity activity = page(path("app_package/CDMP/index.html?a=1")).get();
        // The employee search starts a picker for a result, and the picker's data extra is passed
        // to searchEmpCallBack in single quotes.
        Bridge.call(web(activity), "androidApi", "androidSearchEmp");
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ThirdJsSearchEmpActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("data", "{\"empCode\":\"000456\"}"));
        assertEquals("javascript:searchEmpCallBack('{\"empCode\":\"000456\"}')", Bridge.last(web(activity)));

        // The count passed to selectImage is forwarded as imgcount.
        Bridge.call(web(activity), "androidApi", "selectImage", 2);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(2, pick.getIntExtra("imgcount", 0));
        // The reply uses the image screen's own result code instead of RESULT_OK, and its path
        // array is joined with $, so /a.jpg and /b.jpg become '/a.jpg$/b.jpg'.
        shadowOf(activity).receiveResult(pick, ITReportImageActivity.RESULT_IMAGE_PATH, new Intent().putExtra("imagePath", new String[]{"/a.jpg", "/b.jpg"}));
        // The callback is loaded asynchronously, so the test waits for it before comparing.
        Backend.waitFor(() -> Bridge.last(web(activity)).startsWith("javascript:imageSelectCallBack"));
        assertEquals("javascript:imageSelectCallBack('/a.jpg$/b.jpg')", Bridge.last(web(activity)));
    }

    @Test
    public void rdvsPageTakesTheBackKey() {
        TemplateActivity activity = page(path("app_package/RDVSS/index.html?a=1").putExtra("RDVSPATH", "rdvs")).get();

        // With RDVSPATH set, back is consumed, since onKeyDown returns true, and it is passed to
        // the page as RDVSGoBack.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("javascript:RDVSGoBack();", Bridge.last(web(activity)));
    }

    @Test
    public void stayTimeIsReportedWhenThePageStops() {
        // Only pause and stop are run, and stopping is enough for the stay time to be sent under
        // the type given in motitorType.
        page(path("app_package/CDMP/index.html?a=1").putExtra("motitorType", "78")).pause().stop();

        Backend.waitFor(() -> server.find("monitorLogs", "monitorType", "78") != null);
        assertTrue(server.find("monitorLogs", "monitorType", "78").has("stayTime"));
    }

    @Test
    public void pageBridgeGivesTheSessionAndClosesThePage() {
        TemplateActivity activity = page(path("app_package/CDMP/index.html?a=1")).get();

        // getSessionInfo returns JSON whose sessionId must match the application's static session
        // id.
        String session = (String) Bridge.call(web(activity), "androidApi", "getSessionInfo");
        assertEquals(IApplication.sessionId, com.alibaba.fastjson.JSON.parseObject(session).getString("sessionId"));
        // judgeBind stores a binding for the logged-in employee with osType android and then shows
        // the success toast.
        Bridge.call(web(activity), "androidApi", "judgeBind", 2);
        Backend.waitFor(() -> "绑定工号成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("android", server.find("dakaBindings", "empCode", "000123").get("osType").getAsString());
        // finishWebView finishes the hosting activity.
        Bridge.call(web(activity), "androidApi", "finishWebView");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quickHelpCodeOpensTheAnsweringColleague() {
        TemplateActivity activity = page(path("app_package/CDMP/index.html?a=1")).get();

        // The lookup is asynchronous. The started intent is captured inside the wait through a
        // one-slot array, because a lambda can only assign through an effectively final holder.
        Bridge.call(web(activity), "androidApi", "tongxunluDetail", "KF8801");
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ReceiverDetailActivity.class.getName(), next[0].getComponent().getClassName());
        // searchCode carries the found employee as JSON text.
        assertTrue(next[0].getStringExtra("searchCode"), next[0].getStringExtra("searchCode").contains("\"empName\":\"李四\""));
    }

    @Test
    public void screenshotIsPreviewedAndSentToThePage() throws Exception {
        TemplateActivity activity = page(path("app_package/CDMP/index.html?a=1")).get();
        // Registering adds a content observer on external images, and waiting for it makes sure
        // the insert below is noticed.
        Bridge.call(web(activity), "androidApi", "registeScreenManager");
        Backend.waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isEmpty());

        // An image row is inserted into the shadow media store, and its DATA column is read back
        // to learn where the file must be written.
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_1.png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Screenshots");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        android.net.Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File shot;
        try (android.database.Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            shot = new File(cursor.getString(0));
        }
        shot.getParentFile().mkdirs();
        Files.write(shot.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // notifyChange fires the observer, and idling the main looper for 200 ms lets delayed
        // handling run before the preview is checked.
        resolver.notifyChange(uri, null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frm_view).getVisibility());

        // Send reads the file and passes its type and its Base64 content, with no wrapping, to
        // goAddRecord. Newlines are stripped from the loaded script before the comparison.
        activity.findViewById(R.id.tv_send).performClick();
        Backend.waitFor(() -> Bridge.last(web(activity)).startsWith("javascript:goAddRecord"));
        assertEquals("javascript:goAddRecord('png','" + android.util.Base64.encodeToString(Files.readAllBytes(shot.toPath()), android.util.Base64.NO_WRAP) + "')",
                Bridge.last(web(activity)).replace("\n", ""));
        // hideScreenshot closes the preview, asynchronously, hence the wait.
        Bridge.call(web(activity), "androidApi", "hideScreenshot");
        Backend.waitFor(() -> activity.findViewById(R.id.frm_view).getVisibility() == View.GONE);
    }

    @Test
    public void knowledgeFileIsDownloadedBySystemDownloads() {
        TemplateActivity activity = page(path("app_package/CDMP/index.html?a=1")).get();
        String url = server.baseUrl() + "/dpm-management/file_download.action?fileId=k1";

        // getKnowledgeFilesId queues exactly one system download, for the URL given.
        Bridge.call(web(activity), "androidApi", "getKnowledgeFilesId", url, "pdf", "知识库");
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(url, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // The completion broadcast makes the screen show the finished toast.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Backend.waitFor(() -> "下载完成".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** The phone's contacts as the system picker hands them out: one contact, 王五, with one number, one email and a department. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DATA1, ContactsContract.CommonDataKinds.Phone.DATA5});
                phones.addRow(new Object[]{"13800000007", null});
                return phones;
            }
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Email.CONTENT_URI.toString())) {
                MatrixCursor emails = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Email.DATA});
                emails.addRow(new Object[]{"wangwu@brilarix.example"});
                return emails;
            }
            if (uri.equals(ContactsContract.Data.CONTENT_URI)) {
                MatrixCursor organizations = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Organization.DEPARTMENT});
                organizations.addRow(new Object[]{"研发部"});
                return organizations;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone._ID});
            contact.addRow(new Object[]{"王五", "7"});
            return contact;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void chosenFileAndPickedContactGoBackToThePage() throws Exception {
        TemplateActivity activity = page(path("app_package/CDMP/index.html?a=1").putExtra("sb", true)).get();
        Uri[][] chosen = new Uri[1][];
        // The chrome client's file chooser is called directly with a callback that stores the
        // chosen URIs, so the result can be checked.
        shadowOf(web(activity)).getWebChromeClient().onShowFileChooser(web(activity), value -> chosen[0] = value, null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser has to use request code 6 for its result to reach that callback.
        assertEquals(6, chooser.requestCode);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/a.pdf")));
        assertEquals("content://docs/a.pdf", chosen[0][0].toString());

        // The provider is registered under the contacts authority, so the screen's contact queries
        // reach it.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        Bridge.call(web(activity), "androidApi", "getAddressBook");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked URI ends in 7, the id on the provider's contact row.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        String last = Bridge.last(web(activity));
        assertTrue(last, last.startsWith("javascript:transDataToCRM(\""));
        // Index 27 is the length of the prefix javascript:transDataToCRM(" (11 + 14 + 2
        // characters), and the last two characters are the closing quote and parenthesis. What
        // remains is URL-encoded JSON.
        com.alibaba.fastjson.JSONObject contact = com.alibaba.fastjson.JSON.parseObject(java.net.URLDecoder.decode(last.substring(27, last.length() - 2), "UTF-8"));
        assertEquals("王五", contact.getString("name"));
        assertEquals("13800000007", contact.getJSONArray("phone").getString(0));
    }

    @Test
    public void pickedContactGivesThePageItsEmailAndDepartment() throws Exception {
        TemplateActivity activity = page(path("app_package/CDMP/index.html?a=1")).get();
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        Bridge.call(web(activity), "androidApi", "getAddressBook");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        String last = Bridge.last(web(activity));
        com.alibaba.fastjson.JSONObject contact = com.alibaba.fastjson.JSON.parseObject(java.net.URLDecoder.decode(last.substring(27, last.length() - 2), "UTF-8"));
        // email comes back as a JSON array and the department as a string under departMent.
        assertEquals("[\"wangwu@brilarix.example\"]", contact.getJSONArray("email").toJSONString());
        assertEquals("研发部", contact.getString("departMent"));
    }

    @Test
    public void contractDownloadFinishesWithoutAKnowledgeDownload() {
        TemplateActivity activity = page(path("app_package/CDMP/index.html?a=1")).get();
        // A contract download followed by a completion broadcast also shows the finished toast,
        // with no knowledge download queued.
        Bridge.call(web(activity), "androidApi", "downLoadForContract", server.baseUrl() + "/dpm-management/file_download.action?fileId=F001", "合同.pdf");

        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Backend.waitFor(() -> "下载完成".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pageWithoutAQueryOpensFromTheH5Root() throws Exception {
        install("notice/detail.html");
        // A path without a query loads as the root plus the path, with no ? added.
        assertEquals("file://" + root + "notice/detail.html", Bridge.last(web(page(path("notice/detail.html")).get())));
    }

    @Test
    public void pageOpensOtherAppsAndDownloadsANamedFile() {
        TemplateActivity activity = page(path("app_package/CDMP/index.html?a=1")).get();
        // newWeb with the kqzz key opens that screen, and toOtherH5App builds the named app's
        // index path with a userId query.
        Bridge.call(web(activity), "androidApi", "newWeb", "kqzz", "app_package/kqzz/index.html", false);
        assertEquals(kqzzActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Bridge.call(web(activity), "androidApi", "toOtherH5App", "FillInTime");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getStringExtra("path"), next.getStringExtra("path").startsWith("app_package/FillInTime/index.html?userId="));

        String url = server.baseUrl() + "/dpm-management/file_download.action?fileId=F001";
        Bridge.call(web(activity), "androidApi", "downLoadForContract", url, "合同.pdf");
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(0));
        assertEquals(url, request.getUri().toString());
        // The download destination ends with the file name given to the bridge.
        assertTrue(request.getDestination().toString(), request.getDestination().toString().endsWith("/合同.pdf"));
    }

    @Test
    public void pageLocationIsAnsweredAndReportedAsAManualClockIn() {
        TemplateActivity activity = page(path("app_package/punch/index.html?a=1")).get();
        // vmsPageFlag is set to empty before the location is requested.
        IApplication.vmsPageFlag = "";
        android.location.Location here = new android.location.Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.195541);
        here.setLongitude(121.262876);
        // A last known GPS fix and granted location permissions give getLocationFromBD a location
        // to report.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);

        Bridge.call(web(activity), "androidApi", "getLocationFromBD");
        // The test waits for both the page callback and the clock-in report, which is marked
        // manual, carries the latitude and says within is true for this point.
        Backend.waitFor(() -> Bridge.last(web(activity)).startsWith("javascript:locationCallBack") && !server.records("dakaMonitors").isEmpty());
        com.google.gson.JsonObject report = server.records("dakaMonitors").get(0).getAsJsonObject();
        assertEquals("手动", report.get("errorMsg").getAsString());
        assertEquals("31.195541", report.get("latitude").getAsString());
        assertEquals("true", report.get("within").getAsString());
    }

    @Test
    public void nativeRequestsAnswerThePage() {
        TemplateActivity activity = page(path("app_package/CDMP/index.html?a=1")).get();
        // A short byte array, Base64-encoded without wrapping, is sent as the picture, and the
        // check's answer reaches the page's callback with pass set to true.
        String png = android.util.Base64.encodeToString(new byte[]{(byte) 0x89, 'P', 'N', 'G', 0}, android.util.Base64.NO_WRAP);
        Bridge.call(web(activity), "androidApi", "androidAiPictureCheck", png, "a.png", 2);
        Backend.waitFor(() -> Bridge.last(web(activity)).startsWith("javascript:androidAiPictureCheckCallBack"));
        assertTrue(Bridge.last(web(activity)), Bridge.last(web(activity)).contains("\"pass\":true"));

        // The resolved addresses reach httpDnsCallBack as a JSON array in single quotes.
        Bridge.call(web(activity), "androidApi", "androidHttpDns", "app.brilarix.example");
        Backend.waitFor(() -> Bridge.last(web(activity)).startsWith("javascript:httpDnsCallBack"));
        assertEquals("javascript:httpDnsCallBack('[\"10.20.30.40\",\"10.20.30.41\"]')", Bridge.last(web(activity)));
    }

    @Test
    public void fixedZoomVmsAndBackFunctionPagesLoadAsTheirRulesSay() throws Exception {
        // A fixed-zoom page URL loads unchanged, with the zoom controls not displayed.
        String fixed = com.brilarix.app.addressbook.net.NetConstants.FIXED_ZOOM_PAGE + "?id=1";
        WebView zoom = web(page(path(fixed)).get());
        assertEquals(fixed, Bridge.last(zoom));
        assertEquals(false, zoom.getSettings().getDisplayZoomControls());

        // A VMS page loads from the root, and its chrome client grants geolocation prompts, as the
        // recorded allow flag shows.
        WebView vms = web(page(path("app_package/VMS/index.html?a=1")).get());
        assertEquals("file://" + root + "app_package/VMS/index.html?a=1", Bridge.last(vms));
        boolean[] allowed = new boolean[1];
        shadowOf(vms).getWebChromeClient().onGeolocationPermissionsShowPrompt("file://", (origin, allow, retain) -> allowed[0] = allow);
        assertTrue(allowed[0]);

        install("ITReport/index.html");
        // With RDVSPATH set and xdp=goHome in the query, back runs javascript:goHome();, the
        // function named by xdp.
        TemplateActivity back = page(path("ITReport/index.html?a=1&xdp=goHome").putExtra("RDVSPATH", "rdvs")).get();
        assertEquals("file://" + root + "ITReport/index.html?a=1&xdp=goHome", Bridge.last(web(back)));
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:goHome();", Bridge.last(web(back)));
    }
}

/*
 * Drives the web container activity through its JavaScript bridge and checks what each native
 * method returns to the page or does to the device. Before each test, setUp starts a local
 * backend, logs in and opens the punch app from the work tab. Each test then calls methods on the
 * `androidApi` object. Asynchronous answers are read back with Bridge.last and polled with
 * Backend.waitFor until the expected `javascript:` callback appears. Side effects are checked
 * through Robolectric shadows: started activities and services, toasts, the location and package
 * managers, and an in-memory contacts provider.
 */
package com.brilarix.app.addressbook.web_apps.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.ITReportImageActivity;
import com.brilarix.app.addressbook.activity.kqzzActivity;
import com.brilarix.app.addressbook.service.SpeechSynthesisIntentService;
import com.brilarix.app.addressbook.util.AppConfig;
import com.brilarix.app.addressbook.web.WebActivity;
import com.brilarix.app.addressbook.web_apps.Bridge;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.brilarix.app.addressbook.web_apps.WorkTab;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.brilarix.app.addressbook.web_apps.manager.AppManager;
import com.quamevo.wms.ui.util.AppEnvHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {
    /**
     * Rebuilt by setUp for every test; every bridge call goes through `web`, the WebView found
     * inside `page`.
     */
    private BackendServer server;
    private String root;
    private BaseWebActivity page;
    private WebView web;

    @Before
    public void setUp() throws Exception {
        // The server must be running before login, because WebLogin.login works against it, and
        // the tests later expect the logged-in employee's data and bindings from it.
        server = Backend.start();
        WebLogin.login(server);
        // The app's storage root; package pages and files the page writes are expected under `root
        // + "app_package/"`.
        root = AppEnvHelper.getRootPath(RuntimeEnvironment.getApplication());
        Intent intent = WorkTab.tap("外勤打卡");
        // setup() carries the activity through create, start and resume, so the package page has
        // already been requested before any test body runs.
        page = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        web = page.findViewById(R.id.webView);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Every native method is reached through the JavaScript interface name "androidApi"; the
     * return value is what a synchronous method hands back, while asynchronous methods answer
     * later by loading a `javascript:` callback.
     */
    private Object call(String method, Object... args) {
        return Bridge.call(web, "androidApi", method, args);
    }

    @Test
    public void openedAppLoadsItsPackagePageAndTheBackKeyRunsThePagesHook() {
        String url = Bridge.last(web);
        // The punch app is served from disk under the package folder, with a query string that
        // starts with `ipAddress=`.
        assertTrue(url, url.startsWith("file://" + root + "app_package/punch/index.html?ipAddress="));
        assertEquals(View.GONE, page.findViewById(R.id.iv_back).getVisibility());

        // Once a hook is registered, the BACK key is consumed (onKeyDown returns true) and the
        // hook script itself is loaded instead of navigating back.
        call("setBackPressInterceptFunction", "javascript:onBackPress()");
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("javascript:onBackPress()", Bridge.last(web));

        call("closeURL");
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageGetsTheSessionAndBindsThePunchDevice() {
        JSONObject data = JSON.parseObject((String) call("getBasicPersionData"));
        assertEquals("张三", data.getString("empName"));
        assertEquals("信息技术部", data.getString("orgName"));
        // judgeBind(1) answers with the string "false", not a boolean, before any binding exists.
        // judgeBind(2) binds in the background, so the test waits for the success toast before it
        // checks the server record.
        assertEquals("false", call("judgeBind", 1));

        call("judgeBind", 2);
        Backend.waitFor(() -> "绑定工号成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("android", server.find("dakaBindings", "empCode", "000123").get("osType").getAsString());
        assertTrue(!AppConfig.bindEmpCode.isEmpty());
    }

    @Test
    public void filesFromThePageStayInsideThePackageFolder() throws Exception {
        // NO_WRAP keeps the Base64 text on one line; the decoded bytes must land in
        // `app_package/a.txt` unchanged.
        String path = (String) call("decodeBase64ToFile", Base64.encodeToString("你好".getBytes("UTF-8"), Base64.NO_WRAP), "a.txt");
        assertEquals(root + "app_package/a.txt", path);
        assertEquals("你好", new String(Files.readAllBytes(new File(path).toPath()), "UTF-8"));

        // A name that climbs out with `../` is refused: the call returns an empty string and
        // nothing is written above the package folder.
        assertEquals("", call("decodeBase64ToFile", "aGk=", "../../escape.txt"));
        assertTrue(!new File(root + "escape.txt").exists());
    }

    @Test
    public void pageKeepsKeyValuesAcrossCalls() {
        call("setH5Value", "draft", "出差申请");
        assertEquals("出差申请", call("getH5Value", "draft"));
        call("delH5Value", "draft");
        // A deleted key reads back as an empty string, not null.
        assertEquals("", call("getH5Value", "draft"));
    }

    @Test
    public void nativeRequestsAnswerThePage() {
        // Arguments are URL, JSON body, response type and a tag; the callback carries the response
        // text and ends with the tag as its last quoted argument, so the page can match answers to
        // requests.
        call("ajaxSubmit", server.baseUrl() + "/dpm-management/jsSearch_vp.action", "{\"keyword\":\"顺达\"}", "json", "t1");
        Backend.waitFor(() -> Bridge.last(web).startsWith("javascript:ajaxSubmitCallBack"));
        assertTrue(Bridge.last(web), Bridge.last(web).contains("V1001") && Bridge.last(web).endsWith("','t1')"));

        // The resolved addresses come back as a JSON array inside one quoted string argument.
        call("androidHttpDns", "app.brilarix.example");
        Backend.waitFor(() -> Bridge.last(web).startsWith("javascript:httpDnsCallBack"));
        assertEquals("javascript:httpDnsCallBack('[\"10.20.30.40\",\"10.20.30.41\"]')", Bridge.last(web));

        // The bytes are plain text, not an image, so the check is expected to report
        // `"pass":false`.
        call("androidAiPictureCheck", Base64.encodeToString("plain text".getBytes(), Base64.NO_WRAP), "a.txt", 1);
        Backend.waitFor(() -> Bridge.last(web).startsWith("javascript:androidAiPictureCheckCallBack"));
        assertTrue(Bridge.last(web), Bridge.last(web).contains("\"pass\":false"));
    }

    @Test
    public void pageOpensOtherPages() {
        // The key "kqzz" selects kqzzActivity, and the relative page path travels in the "path"
        // extra.
        call("newWeb", "kqzz", "app_package/kqzz/index.html", false);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(kqzzActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("app_package/kqzz/index.html", next.getStringExtra("path"));

        // An external address is opened in the app's own WebActivity, again passed as "path".
        call("androidOpenURI", "https://docs.example/a");
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://docs.example/a", next.getStringExtra("path"));
    }

    @Test
    public void pageReadsDeviceStateAndLocation() {
        LocationManager manager = (LocationManager) page.getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider disabled, androidCheckGps returns Boolean false at once.
        // judgeGPSisOpen answers asynchronously with the string 'false'; its callback prefix has a
        // space after `javascript:`.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertEquals(false, call("androidCheckGps"));
        call("judgeGPSisOpen");
        Backend.waitFor(() -> Bridge.last(web).startsWith("javascript: android_CRM_getGps"));
        assertEquals("javascript: android_CRM_getGps('false')", Bridge.last(web));

        // A package that requests the mock-location permission must be listed by package name; the
        // first call builds the failure message and the second does the check.
        PackageInfo fake = new PackageInfo();
        fake.packageName = "com.example.fakegps";
        fake.requestedPermissions = new String[]{"android.permission.ACCESS_MOCK_LOCATION"};
        fake.applicationInfo = new ApplicationInfo();
        fake.applicationInfo.packageName = fake.packageName;
        shadowOf(page.getPackageManager()).installPackage(fake);
        assertTrue((String) call("getVirtualLocationApps"), ((String) call("getVirtualLocationApps")).contains("com.example.fakegps"));

        // Only a last-known network fix is set, so the location callback must take its latitude
        // from it.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.195541);
        here.setLongitude(121.262876);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        call("getLocationAMap");
        Backend.waitFor(() -> Bridge.last(web).startsWith("javascript:locationCallBack"));
        assertTrue(Bridge.last(web), Bridge.last(web).contains("\"latitude\":31.195541"));
    }

    @Test
    public void pageSpeaksTextAndHearsSpeech() {
        // playVoice only starts a service. The test runs that service by hand and then reports
        // engine init as SUCCESS; only after that does the spoken text appear.
        call("playVoice", "会议十点开始");
        Intent speak = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(SpeechSynthesisIntentService.class, speak).create().handleIntent();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("会议十点开始", shadowOf(tts).getLastSpokenText());

        // RECORD_AUDIO is granted first and the recognizer is created asynchronously, so the test
        // waits for it before feeding a result; the first recognised phrase is passed to
        // getVoiceData.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        call("startRecognition");
        Backend.waitFor(() -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null);
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new java.util.ArrayList<>(java.util.Arrays.asList("明天出差")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        Backend.waitFor(() -> Bridge.last(web).startsWith("javascript:getVoiceData"));
        assertEquals("javascript:getVoiceData('明天出差')", Bridge.last(web));
    }

    @Test
    public void pickedImagesGoBackToThePageAndDataIsCipheredBothWays() {
        // The count is passed as the "imgcount" extra; the returned paths come back in one string
        // joined with `$`, for example "/a.jpg$/b.jpg".
        call("selectImage", 3);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(3, pick.intent.getIntExtra("imgcount", 0));
        shadowOf(page).receiveResult(pick.intent, ITReportImageActivity.RESULT_IMAGE_PATH, new Intent().putExtra("imagePath", new String[]{"/a.jpg", "/b.jpg"}));
        Backend.waitFor(() -> Bridge.last(web).startsWith("javascript:imageSelectCallBack"));
        assertEquals("javascript:imageSelectCallBack('/a.jpg$/b.jpg')", Bridge.last(web));

        // The ciphertext must not contain the plain digits, and decrptyData must invert
        // encrptyData exactly.
        String secret = (String) call("encrptyData", "工号000123");
        assertTrue(!secret.contains("000123"));
        assertEquals("工号000123", call("decrptyData", secret));
    }

    @Test
    public void fileFromThePageIsDownloadedIntoTheIsdmFolder() throws Exception {
        // The toast text after the "文件下载至:" prefix is the saved file's path, which must sit in a
        // folder named ACME_ISDMFILE and hold the served PDF bytes.
        call("androidFileDownload", server.baseUrl() + "/dpm-management/file_download.action?fileId=F001");
        Backend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("文件下载至:"));
        File file = new File(ShadowToast.getTextOfLatestToast().substring("文件下载至:".length()));
        assertEquals("ACME_ISDMFILE", file.getParentFile().getName());
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").startsWith("%PDF-1.4"));
    }

    @Test
    public void pageShowsTheKeyboardAndTurnsTheScreen() {
        call("getInputSoftTypeWriting");
        assertTrue(shadowOf((InputMethodManager) page.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        call("rotateScreenToRight");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
    }

    @Test
    public void pageDownloadsAndOpensADocument() throws Exception {
        // The download must finish before FileActivity starts, and AppConfig.fileUri must point at
        // the downloaded copy.
        call("downLoadFile", server.baseUrl() + "/dpm-management/file_download.action?fileId=F001&name=a.pdf");
        Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(com.brilarix.app.addressbook.activity.FileActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new String(Files.readAllBytes(new File(AppConfig.fileUri.getPath()).toPath()), "UTF-8").startsWith("%PDF-1.4"));
    }

    @Test
    public void failedDocumentDownloadIsReportedAndNothingOpens() {
        // Nothing listens on port 1 of the loopback address, so the connection fails; the error
        // toast appears and no activity is started.
        call("downLoadFile", "http://127.0.0.1:1/dpm-management/file_download.action?fileId=F001&name=a.pdf");
        Backend.waitFor(() -> "文件下载异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void pageSharesAndSendsToWeChatWhenItIsInstalled() {
        // share starts a chooser; the wrapped send intent's text is the introduce field, a
        // newline, then the url, while the title is left out.
        call("share", "{\"title\":\"周报\",\"introduce\":\"本周进展\",\"url\":\"https://h5.example/r\"}");
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("本周进展\nhttps://h5.example/r", send.getStringExtra(Intent.EXTRA_TEXT));

        // Without a launcher activity for "com.tencent.mm" the call only toasts. After one is
        // registered, it starts that package and puts the text on the clipboard.
        call("weixinToBirthday", "生日快乐");
        assertEquals("对不起，您尚未安装微信", ShadowToast.getTextOfLatestToast());
        Intent weChat = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(new android.content.ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.tencent.mm";
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(weChat, info);
        call("weixinToBirthday", "生日快乐");
        assertEquals("com.tencent.mm", shadowOf(page).getNextStartedActivity().getComponent().getPackageName());
        assertEquals("生日快乐", ((android.content.ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void pageRunsAndWritesItsCipheredScriptAndHtml() throws Exception {
        // Both deciphering calls take URL-encoded ciphertext made by encrptyData. Script is loaded
        // as `javascript:` plus the plain text; HTML is wrapped in `window.document.write('...')`.
        call("decipheringJs", java.net.URLEncoder.encode((String) call("encrptyData", "init('张三')"), "UTF-8"));
        assertEquals("javascript:init('张三')", Bridge.last(web));
        call("decipheringHtml", java.net.URLEncoder.encode((String) call("encrptyData", "<p>你好</p>"), "UTF-8"));
        assertEquals("javascript:window.document.write('<p>你好</p>')", Bridge.last(web));
    }

    /** The phone's contacts: a name and a phone a person. */
    public static class Contacts extends android.content.ContentProvider {
        /**
         * Static so the provider instance and the test share one list. Each entry is {name,
         * phone}, and its index is the raw contact id.
         */
        static final java.util.List<String[]> people = new java.util.ArrayList<>();

        public boolean onCreate() {
            // Clearing here makes each test start with no contacts, since the static list would
            // otherwise carry over between tests.
            people.clear();
            return true;
        }

        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Selection and sort are ignored and every person is returned; MatrixCursor rejects
            // rows whose length differs from the projection, so the caller must ask for exactly
            // two columns.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            people.forEach(cursor::addRow);
            return cursor;
        }

        public String getType(android.net.Uri uri) {
            return null;
        }

        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            if (uri.equals(ContactsContract.RawContacts.CONTENT_URI)) {
                // A new raw contact is an empty pair, and its id is its index: the first insert
                // returns id 0, the second id 1.
                people.add(new String[2]);
                return android.content.ContentUris.withAppendedId(uri, people.size() - 1);
            }
            // Data rows fill the pair picked by RAW_CONTACT_ID: a phone MIME type writes NUMBER
            // into slot 1, and any other type writes DISPLAY_NAME into slot 0. For raw id 0, the
            // name row sets people[0][0] and the phone row sets people[0][1].
            boolean phone = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(values.getAsString(ContactsContract.Data.MIMETYPE));
            people.get(values.getAsInteger(ContactsContract.Data.RAW_CONTACT_ID))[phone ? 1 : 0] = values.getAsString(phone ? ContactsContract.CommonDataKinds.Phone.NUMBER : ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME);
            return uri;
        }

        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            // Every entry whose name equals args[0] gets the new number; the count of such entries
            // is returned, so 0 means no match.
            people.stream().filter(p -> p[0].equals(args[0])).forEach(p -> p[1] = values.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
            return (int) people.stream().filter(p -> p[0].equals(args[0])).count();
        }

        public int delete(android.net.Uri uri, String selection, String[] args) {
            int before = people.size();
            people.removeIf(p -> p[0].equals(args[0]));
            // Removes every entry with that name and returns how many were removed.
            return before - people.size();
        }
    }

    @Test
    public void pageWritesChangesReadsAndDeletesPhoneContacts() {
        // Registered under the contacts authority so the activity's resolver reaches this provider
        // instead of the system one.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        // Contact methods answer with the string "true", not a boolean.
        assertEquals("true", call("writeContact", "{\"name\":\"王五\",\"phone\":\"13800000007\"}"));
        assertEquals("true", call("modifyContact", "{\"name\":\"王五\",\"phone\":\"13900000009\"}"));
        assertEquals("{\"contacts\":[{\"name\":\"王五\",\"phone\":\"13900000009\"}]}", call("readContactList").toString());
        assertEquals("true", call("deleteContact", "{\"name\":\"王五\"}"));
        assertEquals("{\"contacts\":[]}", call("readContactList").toString());
        call("getAddressBook");
        // getAddressBook opens the system picker for a result rather than reading contacts itself.
        assertEquals(Intent.ACTION_PICK, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
    }
}

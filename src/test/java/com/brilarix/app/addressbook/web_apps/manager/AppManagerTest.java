/*
 * Calls AppManager.openApp with AppInfo records parsed from inline JSON and checks which screen
 * each app starts and which query parameters are added to its link. The screen and parameters vary
 * with appID, appEN, appType and securityParam. Some apps call the backend first, so those tests
 * wait for the intent and then read the records the server stored. started() pops the
 * application's queue of started activities: each call returns the next intent once, and null when
 * none is left.
 */
package com.brilarix.app.addressbook.web_apps.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.activity.cntdActivity;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.rvds.activity.HomeActivity;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.google.gson.Gson;
import com.jalnotix.base.arouter.ARouterInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    private BackendServer server;
    private Activity home;

    @Before
    public void setUp() {
        server = Backend.start();
        WebLogin.login(server);
        // The home screen is built after login, so the logged-in user's fields are set for the
        // parameters openApp adds.
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Gson fills only the fields named in the JSON and leaves the others at their defaults.
     */
    private static ItemH5AppResponse.AppInfo app(String json) {
        return new Gson().fromJson(json, ItemH5AppResponse.AppInfo.class);
    }

    private Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void mineTabEntryOpensItsPageThroughTheRouteWithTheParamsItsSecurityLevelAllows() {
        com.brilarix.app.addressbook.home.BottomNavigation navigation = ((HomePageActivity) home).getBottomNavigation();
        // Child 3 of the bottom navigation is the mine tab, and its fragment is item 3 of
        // getDefaultItems.
        navigation.getChildAt(3).performClick();
        com.brilarix.mine.view.SettingFragment mine = (com.brilarix.mine.view.SettingFragment) navigation.getDefaultItems().get(3).getFragment();
        // A non-empty tv_level shows that the mine page has loaded its data before the honor entry
        // is tapped.
        Backend.waitFor(() -> mine.getView() != null && !((android.widget.TextView) mine.getView().findViewById(com.brilarix.app.addressbook.R.id.tv_level)).getText().toString().isEmpty());
        mine.getView().findViewById(com.brilarix.app.addressbook.R.id.tv_honor).performClick();
        Intent honor = started();
        assertEquals(TemplateActivity.class.getName(), honor.getComponent().getClassName());
        // The honor entry opens TemplateActivity on a remote link that carries a userinfo
        // parameter.
        assertTrue(honor.getStringExtra("path"), honor.getStringExtra("path").startsWith("https://h5.brilarix.example/honor/index.html?userinfo="));

        // The same manager is reached as an ARouterInterface through the /webApp/AppManager route.
        // For this request operate returns an empty string.
        ARouterInterface manager = (ARouterInterface) ARouter.getInstance().build("/webApp/AppManager").navigation();
        String link = server.baseUrl() + "/h5/exam/index.html";
        // With securityParam 2 the intent is flagged outLink, names secure_service, and the link
        // gets only userId and sessionId: no userinfo and no passward.
        assertEquals("", manager.operate("{\"appID\":\"30\",\"appEN\":\"exam\",\"appType\":\"Remote\",\"securityParam\":2,\"appLink\":\"" + link + "\"}", null));
        Intent intent = started();
        assertTrue(intent.getBooleanExtra("outLink", false));
        assertEquals("secure_service", intent.getStringExtra("secureService"));
        String path = intent.getStringExtra("path");
        assertTrue(path, path.startsWith(link + "?userId="));
        assertTrue(path, path.contains("&sessionId="));
        assertFalse(path, path.contains("userinfo="));
        assertFalse(path, path.contains("passward="));
    }

    @Test
    public void localAppWhosePackageIsMissingSaysItIsDownloading() {
        // A local H5 app whose package is not unpacked only shows the downloading toast and starts
        // nothing.
        AppManager.openApp(home, app("{\"appID\":\"15\",\"appEN\":\"ATTENDANCE_RECORD\",\"appType\":\"H5\",\"appLink\":\"app_package/FillInTime/index.html\"}"));

        assertEquals("下载中,请稍后..", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void cainiaoAppOpensWithTheUsersLoginTokenOrSaysWhyNot() {
        // The backend returns a login token for this user. After its record is removed, the
        // backend reports an unknown user and a toast replaces the screen.
        ItemH5AppResponse.AppInfo cntd = app("{\"appID\":\"58\",\"appEN\":\"cntd\",\"appType\":\"Remote\",\"appLink\":\"" + server.baseUrl() + "/h5/cntd/index.html\"}");
        AppManager.openApp(home, cntd);
        Intent[] intent = new Intent[1];
        Backend.waitFor(() -> (intent[0] = started()) != null);

        assertEquals(cntdActivity.class.getName(), intent[0].getComponent().getClassName());
        // The path is the link followed by loginToken and redirectUrl parameters.
        assertEquals(server.baseUrl() + "/h5/cntd/index.html?loginToken=CN7f3a9c&redirectUrl=http://m.fly.cainiao.com#", intent[0].getStringExtra("path"));
        assertTrue(intent[0].getBooleanExtra("showBack", false));

        server.records("cainiaoAccounts").remove(0);
        AppManager.openApp(home, cntd);
        Backend.waitFor(() -> "用户信息不存在，请检查工号是否正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started());
    }

    @Test
    public void app35OpensCourierTracking() {
        // appID 35 opens the rvds HomeActivity whatever its link is.
        AppManager.openApp(home, app("{\"appID\":\"35\",\"appEN\":\"rvds\",\"appType\":\"Remote\",\"appLink\":\"http://rvds.example/index.html\"}"));

        assertEquals(HomeActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void appScreensAreChosenByTheirEnglishName() throws Exception {
        // Each appEN maps to activity.<appEN>Activity. Class.forName throws if that screen does
        // not exist, which fails the test.
        for (String appEN : new String[]{"kqzz", "pmcOnePlus", "wyx"}) {
            AppManager.openApp(home, app("{\"appID\":\"70\",\"appEN\":\"" + appEN + "\",\"appType\":\"Remote\",\"appLink\":\"https://" + appEN + ".example/index.html\"}"));
            Intent intent = started();
            Class<? extends Activity> screen = Class.forName("com.brilarix.app.addressbook.activity." + appEN + "Activity").asSubclass(Activity.class);
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            // The screen is built with the intent to check that its web view loads the link with a
            // userinfo parameter added.
            Activity page = Robolectric.buildActivity(screen, intent).setup().get();
            String loaded = shadowOf((android.webkit.WebView) page.findViewById(com.brilarix.app.addressbook.R.id.itreports)).getLastLoadedUrl();
            assertTrue(loaded, loaded.startsWith("https://" + appEN + ".example/index.html?userinfo="));
        }
    }

    @Test
    public void internalDeliveryIsRegisteredBeforeItsPageOpensAndFpzsMayChooseFiles() {
        // The DIS intent only appears after a backend call, which stores an open record tagged DIS
        // for this employee.
        AppManager.openApp(home, app("{\"appID\":\"71\",\"appEN\":\"DIS\",\"appType\":\"Remote\",\"appLink\":\"https://dis.example/index.html\"}"));
        Intent[] intent = new Intent[1];
        Backend.waitFor(() -> (intent[0] = started()) != null);

        assertEquals(com.brilarix.app.addressbook.activity.DISActivity.class.getName(), intent[0].getComponent().getClassName());
        String path = intent[0].getStringExtra("path");
        // The param value is a JSON object with the user's mobile and internalDeliveryType 1.
        assertTrue(path, path.startsWith("https://dis.example/index.html?param={\"mobile\":\"13800001234\"") && path.contains("\"internalDeliveryType\":1"));
        assertEquals("DIS", server.find("internalTransportOpens", "empCode", "000123").get("tag").getAsString());

        AppManager.openApp(home, app("{\"appID\":\"72\",\"appEN\":\"FPZS\",\"appType\":\"Remote\",\"appLink\":\"https://fpzs.example/index.html\"}"));
        Intent fpzs = started();
        // FPZS gets the sb flag, and its link begins with pl=app and us= parameters.
        assertTrue(fpzs.getBooleanExtra("sb", false));
        assertTrue(fpzs.getStringExtra("path"), fpzs.getStringExtra("path").startsWith("https://fpzs.example/index.html?pl=app&us="));
    }

    @Test
    public void apps9And63And2OpenWithTheirOwnParamsAndApp21ReportsItsOpening() {
        // appID 9 puts network=mobile first. 63 adds userId, a URL-encoded empName and jobName. 2
        // adds userId, the device token, the mobile and empName.
        AppManager.openApp(home, app("{\"appID\":\"9\",\"appEN\":\"nine\",\"appType\":\"Remote\",\"appLink\":\"https://a9.example/index.html\"}"));
        String path = started().getStringExtra("path");
        assertTrue(path, path.startsWith("https://a9.example/index.html?network=mobile"));

        AppManager.openApp(home, app("{\"appID\":\"63\",\"appEN\":\"sixtythree\",\"appType\":\"Remote\",\"appLink\":\"https://a63.example/index.html\"}"));
        path = started().getStringExtra("path");
        assertTrue(path, path.startsWith("https://a63.example/index.html?userId=" + IApplication.userName + "&empName=" + android.net.Uri.encode(IApplication.employee.getEmpName()) + "&jobName="));

        AppManager.openApp(home, app("{\"appID\":\"2\",\"appEN\":\"two\",\"appType\":\"Remote\",\"appLink\":\"https://a2.example/index.html\"}"));
        path = started().getStringExtra("path");
        assertTrue(path, path.startsWith("https://a2.example/index.html?userId=" + IApplication.userName + "&token=" + IApplication.deviceToken + "&mobileNo=13800001234&empName="));

        AppManager.openApp(home, app("{\"appID\":\"21\",\"appEN\":\"learn\",\"appType\":\"Remote\",\"appLink\":\"https://a21.example/index.html\"}"));
        // appID 21 opens TemplateActivity at once and separately posts a monitor record with the
        // user code and appkey exam, even though its appEN is learn.
        assertEquals(TemplateActivity.class.getName(), started().getComponent().getClassName());
        Backend.waitFor(() -> !server.records("learnMonitors").isEmpty());
        com.google.gson.JsonObject open = server.records("learnMonitors").get(0).getAsJsonObject();
        assertEquals(IApplication.userName, open.get("usercode").getAsString());
        assertEquals("exam", open.get("appkey").getAsString());
    }
}

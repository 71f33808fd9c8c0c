/*
 * Robolectric tests of the work tab's app grid, run against a local test backend and opened
 * through WorkTab after logging in. They check that the apps are listed and installed, that a tap
 * opens the app page with its query, and that a reorder reaches the backend. They also check that
 * a failed download offers a refresh, that a late bang-time answer still fills the view after the
 * activity is gone, and that the saved list is shown when the backend is down.
 */
package com.brilarix.app.addressbook.web_apps.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.brilarix.app.addressbook.web_apps.WorkTab;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.quamevo.wms.ui.util.AppEnvHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AppListFragmentTest {
    private BackendServer server;
    private HomePageActivity home;

    @Before
    public void setUp() {
        server = Backend.start();
        WebLogin.login(server);
        home = WorkTab.open();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<TextView> cells() {
        return WorkTab.cells(home);
    }

    private TextView cell(String name) {
        return WorkTab.cell(home, name);
    }

    /** The package of the app in this cell is downloaded and unpacked. */
    private boolean installed(String name) {
        return "done".equals(((ItemH5AppResponse.AppInfo) cell(name).getTag()).getErrMsg());
    }

    @Test
    public void workTabListsTheAppsInstallsThemAndOpensOne() {
        Backend.waitFor(() -> cell("打卡") != null && installed("打卡") && installed("我的考勤")
                && ((TextView) home.findViewById(R.id.tv_bang_time)).getText().toString().startsWith("今天已在邦"));
        // The backend's app list yields 12 cells across all groups.
        assertEquals(12, cells().size());

        cell("打卡").performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), intent.getComponent().getClassName());
        String path = intent.getStringExtra("path");
        // The page path points into the unpacked app package and carries user data as query
        // parameters, with the name URI-encoded.
        assertTrue(path, path.startsWith("app_package/punch/index.html?ipAddress="));
        assertTrue(path, path.contains("&empName=" + android.net.Uri.encode("张三") + "&"));
        // 登录时加密保存的密码
        assertTrue(path, !IApplication.password.isEmpty() && path.contains("&password=" + IApplication.password + "&"));
        TemplateActivity page = Robolectric.buildActivity(TemplateActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.itreports);
        // The page loads the path as a local file under the app's root directory.
        assertEquals("file://" + AppEnvHelper.getRootPath(page) + path, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void movingAnAppKeepsTheNewOrderOnTheBackend() {
        Backend.waitFor(() -> cells().size() == 12);
        // A long press enters reorder mode and shows the done label.
        cell("我的考勤").performLongClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_edit_done).getVisibility());

        // This tap moves the picked app to this cell's place before the mode ends.
        cell("打卡").performClick();
        home.findViewById(R.id.tv_edit_done).performClick();

        assertTrue(cells().get(0).getText().toString().startsWith("我的考勤"));
        Backend.waitFor(() -> server.find("h5AppOrders", "empCode", "000123") != null);
        // The saved order is read back from the record stored for this employee.
        assertEquals("15,16,21,90,73", server.find("h5AppOrders", "empCode", "000123").get("quickSort").getAsString());
    }

    @Test
    public void aFailedDownloadOffersToRefreshTheList() {
        Backend.waitFor(() -> cells().size() == 12 && installed("打卡"));
        TextView before = cell("打卡");
        ((ItemH5AppResponse.AppInfo) before.getTag()).setErrMsg("连接超时");

        // The app is now marked as failed, so the tap is expected to show a dialog whose confirm
        // button reads refresh.
        before.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.Button refresh = dialog.findViewById(R.id.btnConfirm);
        assertEquals("刷新", refresh.getText().toString());
        refresh.performClick();

        // The refresh rebuilds the grid, so a new cell object replaces the old one and shows just
        // the name.
        Backend.waitFor(() -> cell("打卡") != null && cell("打卡") != before);
        assertEquals("打卡", cell("打卡").getText().toString());
    }

    @Test
    public void leavingBeforeTheBangTimeArrivesKeepsTheAppRunning() {
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        server.route("/dpm-management/bang_time.action", r -> {
            left.await();
            return "{\"errorCode\":0,\"data\":{\"comeCompanyTime\":\"" + java.time.LocalDate.now() + " 08:30:00.000\"}}";
        });
        org.robolectric.android.controller.ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        // Child 2 of the bottom navigation opens the work tab, which starts the bang-time request.
        controller.get().getBottomNavigation().getChildAt(2).performClick();
        Backend.waitFor(() -> controller.get().findViewById(R.id.tv_bang_time) != null);
        TextView bangTime = controller.get().findViewById(R.id.tv_bang_time);
        // The activity is destroyed while the request waits on the latch. After the latch is
        // released, the held TextView must still receive the text.
        controller.pause().stop().destroy();

        left.countDown();
        Backend.waitFor(() -> bangTime.getText().toString().startsWith("今天已在邦"));
    }

    @Test
    public void withoutTheBackendTheTabShowsTheSavedList() {
        // Waits until the list saved in CacheManager holds all 12 apps before stopping the
        // backend.
        Backend.waitFor(() -> cells().size() == 12
                && com.brilarix.app.addressbook.web_apps.manager.CacheManager.getApps().stream().mapToInt(g -> g.getAppInfoList().size()).sum() == 12);
        server.stop();

        home = WorkTab.open();
        Backend.waitFor(() -> cells().size() == 12);
        assertTrue(cell("打卡") != null && cell("我的考勤") != null);
    }
}

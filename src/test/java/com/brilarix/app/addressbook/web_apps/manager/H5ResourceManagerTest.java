/*
 * Exercises H5ResourceManager's package handling directly against a BackendServer, without a
 * login. loadApps downloads each app's zip and unpacks it under AppEnvHelper.getRootPath. It sets
 * errMsg to "done" on success or to one of DownloadManager.ERROR_MESSAGES on failure.
 * isLinkDownloaded tells whether an app's page is present under that root, and checkAppStatus
 * turns a failed state into a toast. Loading runs in the background, so tests poll errMsg before
 * asserting.
 */
package com.brilarix.app.addressbook.web_apps.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.google.gson.Gson;
import com.quamevo.wms.ui.util.AppEnvHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class H5ResourceManagerTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() {
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The backend's apps of all groups, with their package paths on the backend's address. */
    private List<ItemH5AppResponse.AppInfo> serverApps() {
        List<ItemH5AppResponse.AppInfo> apps = new ArrayList<>();
        // Each h5Apps record is one group, and all groups are flattened into one list.
        server.records("h5Apps").forEach(g -> apps.addAll(new Gson().fromJson(g, ItemH5AppResponse.class).getAppInfoList()));
        for (ItemH5AppResponse.AppInfo app : apps) {
            // Apps with an empty download need no package. The others store a path relative to the
            // backend, which gets the base URL prepended.
            if (!app.getAppDownLoad().isEmpty()) {
                app.setAppDownLoad(server.baseUrl() + app.getAppDownLoad());
            }
        }
        return apps;
    }

    @Test
    public void loadAppsDownloadsAndUnzipsPackagesIntoTheH5Root() throws Exception {
        List<ItemH5AppResponse.AppInfo> apps = serverApps();
        // The punch page must be absent before loading, so the later true result comes from this
        // download.
        assertFalse(H5ResourceManager.isLinkDownloaded(context, "app_package/punch/index.html"));

        H5ResourceManager.loadApps(apps);
        // Only apps that have a package are waited on.
        Backend.waitFor(() -> apps.stream().filter(a -> !a.getAppDownLoad().isEmpty()).allMatch(a -> "done".equals(a.getErrMsg())));

        assertTrue(H5ResourceManager.isLinkDownloaded(context, "app_package/punch/index.html"));
        String page = new String(Files.readAllBytes(new File(AppEnvHelper.getRootPath(context) + "app_package/punch/index.html").toPath()), "UTF-8");
        assertTrue(page.contains("打卡"));
        assertTrue(H5ResourceManager.isLinkDownloaded(context, "app_package/FillInTime/index.html"));
        assertTrue(H5ResourceManager.isLinkDownloaded(context, "app_package/MorningExpress/index.html"));

        // 已装好当前版本的包不再下载
        List<ItemH5AppResponse.AppInfo> again = serverApps();
        // Fresh AppInfo objects are checked right after loadApps returns, with no waiting: the
        // first app is already "done" and no URL is in the downloading set.
        H5ResourceManager.loadApps(again);
        assertEquals("done", again.get(0).getErrMsg());
        assertTrue(again.stream().noneMatch(a -> DownloadManager.getDownloadingUrls().contains(a.getAppDownLoad())));
    }

    @Test
    public void missingPackageReportsInvalidAddressAndListenersHearIt() {
        ItemH5AppResponse.AppInfo app = new ItemH5AppResponse.AppInfo();
        // The backend has no zip at this download path.
        app.setAppLink("app_package/nothing/index.html");
        app.setAppType("H5");
        app.setAppDownLoad(server.baseUrl() + "/h5/nothing_0.zip");
        final int[] changes = {0};
        H5ResourceManager.loadApps(Arrays.asList(app));
        // The listener is bound after loadApps has started. It must still hear exactly one state
        // change by the time errMsg is set.
        H5ResourceManager.bindListener(app, new AppStateListener() {
            @Override
            public void onStateChanged() {
                changes[0]++;
            }

            @Override
            public void onProgress() {
            }
        });
        Backend.waitFor(() -> app.getErrMsg() != null);

        assertEquals("无效下载地址", app.getErrMsg());
        assertTrue(DownloadManager.ERROR_MESSAGES.contains(app.getErrMsg()));
        assertEquals(1, changes[0]);
        assertFalse(H5ResourceManager.isLinkDownloaded(context, app.getAppLink()));
    }

    @Test
    public void openingAnAppWhosePackageFailedSaysItWentWrong() {
        ItemH5AppResponse.AppInfo app = new ItemH5AppResponse.AppInfo();
        app.setAppLink("app_package/nothing/index.html");
        app.setAppType("H5");
        app.setAppDownLoad(server.baseUrl() + "/h5/nothing_0.zip");
        H5ResourceManager.loadApps(Arrays.asList(app));
        Backend.waitFor(() -> app.getErrMsg() != null);

        // After a failed download, checkAppStatus shows the 出错了.. toast. The empty callback shows
        // this test only checks the toast.
        H5ResourceManager.checkAppStatus(context, app, msg -> {
        });
        assertEquals("出错了..", ShadowToast.getTextOfLatestToast());
    }
}

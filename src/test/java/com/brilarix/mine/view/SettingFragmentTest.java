/*
 * Robolectric tests of the "mine" tab against a local test backend, covering user info, web
 * entries, the version check, logout, face upload and app update. setUp logs in, opens
 * HomePageActivity and switches to bottom navigation item 3. Tests that need other data change
 * backend records, log in again and open a fresh activity. Started activities are read from the
 * shadow of whichever context started them, the activity or the application.
 */
package com.brilarix.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.LoginActivity;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.brilarix.app.addressbook.home.BottomNavigation;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.google.gson.JsonObject;
import com.jalnotix.base.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private BackendServer server;
    private ActivityController<HomePageActivity> controller;
    private HomePageActivity activity;
    private SettingFragment fragment;

    @Before
    public void setUp() {
        server = Backend.start();
        WebLogin.login(server);
        controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        activity = controller.get();
        BottomNavigation navigation = activity.getBottomNavigation();
        navigation.getChildAt(3).performClick();
        fragment = (SettingFragment) navigation.getDefaultItems().get(3).getFragment();
        // A non-empty level text means the fetched info has been drawn.
        Backend.waitFor(() -> fragment.getView() != null && !text(R.id.tv_level).isEmpty());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheUsersInfo() {
        assertEquals("张三", text(R.id.tv_emp_name));
        assertEquals("信息技术部", text(R.id.tv_org_name));
        assertEquals("LV.03 优秀员工", text(R.id.tv_level));
        assertEquals("12.5\n假期余额(天)", text(R.id.tv_vacation_balance));
        assertEquals("1280\n我的积分", text(R.id.tv_integral));
        // The business label follows from the fragment code: it shows business points whenever the
        // user is not a manager.
        assertEquals("-120\n业务积分", text(R.id.tv_points));
        // The settings carry two web entries, each drawn as one row.
        assertEquals(2, ((android.view.ViewGroup) fragment.getView().findViewById(R.id.ll_web_list)).getChildCount());
        assertEquals("最新版本", text(R.id.tv_update_tips));
    }

    @Test
    public void webEntryRowOpensItsPage() {
        ((android.view.ViewGroup) fragment.getView().findViewById(R.id.ll_web_list)).getChildAt(1).performClick();

        // This start is recorded on the application's shadow, not the activity's.
        Intent page = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(com.brilarix.app.addressbook.activity.TemplateActivity.class.getName(), page.getComponent().getClassName());
        // A web entry keeps its https URL as the page path.
        assertTrue(page.getStringExtra("path"), page.getStringExtra("path").startsWith("https://h5.brilarix.example/salary/index.html?"));
    }

    @Test
    public void installedVersionNewerByItsNumbersIsTheLatest() {
        // 5.0.83 is newer than 5.0.9, though "5.0.83" sorts before "5.0.9" as text
        server.find("users", "userId", "000123").getAsJsonObject("loginResult").addProperty("version", "5.0.9");
        // Logging in again picks up the changed version record before a new activity opens.
        WebLogin.login(server);
        BottomNavigation navigation = Robolectric.buildActivity(HomePageActivity.class).setup().get().getBottomNavigation();
        navigation.getChildAt(3).performClick();
        fragment = (SettingFragment) navigation.getDefaultItems().get(3).getFragment();
        Backend.waitFor(() -> fragment.getView() != null);
        // Compared part by part as numbers, the installed version is not older, so no update is
        // offered.
        assertEquals("最新版本", text(R.id.tv_update_tips));
    }

    @Test
    public void nextUserDoesNotSeeTheFormerUsersSettings() {
        com.brilarix.app.addressbook.email.MailSession.login(server, "000456", "pass456");
        BottomNavigation navigation = Robolectric.buildActivity(HomePageActivity.class).setup().get().getBottomNavigation();
        navigation.getChildAt(3).performClick();
        fragment = (SettingFragment) navigation.getDefaultItems().get(3).getFragment();
        Backend.waitFor(() -> fragment.getView() != null);
        assertEquals("李四", text(R.id.tv_emp_name));
        // The second user's info has no level and an empty vacation balance, so those texts show
        // only the labels.
        assertEquals("", text(R.id.tv_level));
        assertEquals("\n假期余额(天)", text(R.id.tv_vacation_balance));
    }

    @Test
    public void logoutAfterConfirmEndsTheSessionAndOpensLogin() {
        fragment.getView().findViewById(R.id.btn_logout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A confirm dialog appears before anything is sent.
        assertEquals("确定移动办公退出账号", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Logout counts as done once the backend has recorded it and the next screen has been
        // started.
        Backend.waitFor(() -> server.records("logouts").size() == 1
                && shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The stored user no longer has an id.
        assertEquals(null, UserManager.INSTANCE.getUser().getUserId());
    }

    @Test
    public void pickedPhotoIsUploadedAsTheNewFace() throws Exception {
        File photo = new File(activity.getCacheDir(), "face.jpg");
        // Three bytes are enough, because only the file name and path are checked.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});

        fragment.getView().findViewById(R.id.iv_user_face).performClick();
        // Tapping the face asks for content and expects a result back.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Pausing and resuming runs the fragment's onResume, which passes on to the view model
        // after the picked result has arrived.
        controller.pause().resume();

        Backend.waitFor(() -> fragment.viewModel.getUserFace().getValue() != null
                && fragment.viewModel.getUserFace().getValue().endsWith("face.jpg"));
        JsonObject user = server.find("users", "userId", "000123");
        // The backend stores the photo under the user's code, and the local user record must hold
        // the same path.
        assertEquals("/dpm-management/face/000123/face.jpg", user.get("headPhoto").getAsString());
        assertEquals(user.get("headPhoto").getAsString(), UserManager.INSTANCE.getUserInfo().getUserEntity().getEmployee().getHeadPhoto());
    }

    @Test
    public void updateCheckDownloadsANewerVersionAndOffersToInstallIt() throws Exception {
        fragment.getView().findViewById(R.id.ll_update).performClick();
        // Before a newer version exists, the check only shows a toast saying the app is current.
        Backend.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // 强制升级的新版本: 下载安装包, 对话框不能取消, "立即更新"打开安装
        JsonObject apk = new JsonObject();
        apk.addProperty("fileId", "APK-5.1.0");
        apk.addProperty("content", "PK 5.1.0");
        server.records("files").add(apk);
        JsonObject newer = new JsonObject();
        newer.addProperty("version", "5.1.0");
        newer.addProperty("force", "1");
        newer.addProperty("content", "新版本说明");
        newer.addProperty("fileId", "APK-5.1.0");
        server.records("appVersions").add(newer);
        // The download goes to external storage, so that storage must report as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        fragment.getView().findViewById(R.id.ll_update).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_updata_msg) != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新版本说明", ((TextView) dialog.findViewById(R.id.tv_updata_msg)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_updata_cancle).getVisibility());
        dialog.findViewById(R.id.tv_updata).performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        // The install intent carries the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is saved in the app's external downloads folder under a name built from the
        // version.
        File downloaded = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "addressbook-5.1.0.apk");
        assertEquals("PK 5.1.0", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
        // The install URI's authority must belong to a registered content provider so the
        // installer can read the file.
        assertTrue(activity.getPackageManager().resolveContentProvider(install.getData().getAuthority(), 0) != null);
    }
}

package com.brilarix.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.LoginActivity;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.brilarix.app.addressbook.home.BottomNavigation;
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

import java.io.File;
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
        JsonObject user = server.find("users", "userId", "000123");
        UserManager.INSTANCE.saveLoginInfo(user.get("loginResult").toString(), "000123", "pass123");
        controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        activity = controller.get();
        BottomNavigation navigation = activity.getBottomNavigation();
        navigation.getChildAt(3).performClick();
        fragment = (SettingFragment) navigation.getDefaultItems().get(3).getFragment();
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
        assertEquals("LV.03 优秀员工", text(R.id.tv_level));
        assertEquals("12.5\n假期余额(天)", text(R.id.tv_vacation_balance));
        assertEquals("1280\n我的积分", text(R.id.tv_integral));
        assertEquals("-120\n业务积分", text(R.id.tv_points));
        assertEquals(2, ((android.view.ViewGroup) fragment.getView().findViewById(R.id.ll_web_list)).getChildCount());
        assertEquals("最新版本", text(R.id.tv_update_tips));
    }

    @Test
    public void logoutAfterConfirmEndsTheSessionAndOpensLogin() {
        fragment.getView().findViewById(R.id.btn_logout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定移动办公退出账号", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Backend.waitFor(() -> server.records("logouts").size() == 1
                && shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(null, UserManager.INSTANCE.getUser().getUserId());
    }

    @Test
    public void pickedPhotoIsUploadedAsTheNewFace() throws Exception {
        File photo = new File(activity.getCacheDir(), "face.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});

        fragment.getView().findViewById(R.id.iv_user_face).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        controller.pause().resume();

        Backend.waitFor(() -> fragment.viewModel.getUserFace().getValue() != null
                && fragment.viewModel.getUserFace().getValue().endsWith("face.jpg"));
        JsonObject user = server.find("users", "userId", "000123");
        assertEquals("/dpm-management/face/000123/face.jpg", user.get("headPhoto").getAsString());
        assertEquals(user.get("headPhoto").getAsString(), UserManager.INSTANCE.getUserInfo().getUserEntity().getEmployee().getHeadPhoto());
    }
}

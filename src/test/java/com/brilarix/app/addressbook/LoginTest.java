/*
 * Drives LoginActivity against the backend server: setUp starts the server and builds a fresh
 * activity, and tearDown stops the server. The login helper types the credentials, clicks the
 * button and polls until either a started activity or a toast appears. The tests cover the stored
 * session after a password login, server and local refusals, code verification for an unbound
 * device, gesture set-up and entry, external staff, expired sessions, the logged-in-elsewhere
 * broadcast, the hidden environment switch and the back key. Several tests reassign the activity
 * field, because login always acts on whatever activity it holds.
 */
package com.brilarix.app.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brilarix.app.addressbook.activity.HomeLoginActivity;
import com.brilarix.app.addressbook.activity.LoginActivity;
import com.brilarix.app.addressbook.activity.SetNewPasswordActivity;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.global.environment.EnvironmentActivity;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.util.CryptoUtil;
import com.brilarix.app.addressbook.util.SharedPreferencesUtil;
import com.external.staff.activity.ExternalMainActivity;
import com.google.gson.JsonObject;
import com.jalnotix.base.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private BackendServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the next screen's intent, or null when the attempt ends in a toast. Checking for the
     * toast lets a refused login return as soon as the message shows, rather than running out the
     * ten-second limit in waitFor.
     */
    private Intent login(String user, String password) {
        ((EditText) activity.findViewById(R.id.inputName)).setText(user);
        ((EditText) activity.findViewById(R.id.inputPass)).setText(password);
        activity.findViewById(R.id.buttonLogin).performClick();
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || ShadowToast.getLatestToast() != null);
        return next[0];
    }

    /**
     * The device id is added to the object that find returns, and the server keeps using that
     * object. The user's next login therefore skips the verification dialog that
     * newDeviceIsVerifiedByCodeThenLoggedIn meets.
     */
    private void bindDevice(String userId) {
        JsonObject user = server.find("users", "userId", userId);
        user.getAsJsonArray("devices").add(com.brilarix.app.addressbook.kit.DeviceIdHelper.getDeviceId(activity));
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensHome() {
        bindDevice("000123");
        Intent next = login("000123", "pass123");

        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("000123", UserManager.INSTANCE.getUser().getUserId());
        // The first sessions record is the one this login created; its cookie and session id must
        // now be held in IApplication's static fields.
        JsonObject session = server.records("sessions").get(0).getAsJsonObject();
        assertEquals(session.get("casCookie").getAsString(), IApplication.casCookie);
        assertEquals(session.get("sessionId").getAsString(), IApplication.sessionId);
        // The user id is stored encrypted in preferences, so it is compared after
        // CryptoUtil.decrypt.
        assertEquals("000123", CryptoUtil.decrypt(SharedPreferencesUtil.getinstance(activity).getPreferences().get("userid")));
        assertEquals(IApplication.positionId, IApplication.deviceToken);
        assertFalse(IApplication.deviceToken.isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        // login returns null because this attempt ends in a toast with no activity start; the
        // toast text comes from the server's answer.
        assertNull(login("000123", "bad"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsAreRefusedWithoutARequest() {
        ((EditText) activity.findViewById(R.id.inputName)).setText("  ");
        // The name holds only spaces and the password is empty. The assert runs right after the
        // click with no waiting, so the check happens on the click itself, and zero sessions shows
        // that no login was stored.
        activity.findViewById(R.id.buttonLogin).performClick();

        assertEquals(activity.getString(R.string.message_login_infor), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.records("sessions").size());
    }

    @Test
    public void newDeviceIsVerifiedByCodeThenLoggedIn() {
        ((EditText) activity.findViewById(R.id.inputName)).setText("000123");
        ((EditText) activity.findViewById(R.id.inputPass)).setText("pass123");
        // No bindDevice here, so user 000123 has no devices and the answer leads to a verification
        // dialog instead of a new screen.
        activity.findViewById(R.id.buttonLogin).performClick();
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        dialog.findViewById(R.id.tv_send_code).performClick();
        // Sending the code adds exactly one verifyCodes record on the server. The test also waits
        // for the masked phone number in the tip before reading the code from that record.
        Backend.waitFor(() -> server.records("verifyCodes").size() == 1);
        Backend.waitFor(() -> ((TextView) dialog.findViewById(R.id.tv_verify_tip)).getText().toString().contains("138****1234"));
        String code = server.records("verifyCodes").get(0).getAsJsonObject().get("code").getAsString();
        ((EditText) dialog.findViewById(R.id.et_verify_code)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(HomePageActivity.class.getName(), next[0].getComponent().getClassName());
        // A correct code binds this device, so the user's device list grows from zero to one.
        assertEquals(1, server.find("users", "userId", "000123").getAsJsonArray("devices").size());
    }

    /**
     * Points are numbered 1 to 9 and mapped through ids[point - 1], so draw(s, 1, 5, 9, 6) clicks
     * ids[0], ids[4], ids[8] and ids[5], then the done button. A number outside 1..9 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static void draw(android.app.Activity screen, int... points) {
        int[] ids = {R.id.point_1, R.id.point_2, R.id.point_3, R.id.point_4, R.id.point_5, R.id.point_6, R.id.point_7, R.id.point_8, R.id.point_9};
        for (int point : points) {
            screen.findViewById(ids[point - 1]).performClick();
        }
        screen.findViewById(R.id.btn_gesture_done).performClick();
    }

    @Test
    public void gesturePasswordUserGoesToGestureLogin() {
        // User 000456 is sent to HomeLoginActivity with from=firstLogin rather than to the home
        // page.
        Intent next = login("000456", "pass456");
        assertEquals(HomeLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("firstLogin", next.getStringExtra("from"));
        // 还没有手势: 先画两遍设置
        Intent set = shadowOf(Robolectric.buildActivity(HomeLoginActivity.class, next).setup().get()).getNextStartedActivity();
        SetNewPasswordActivity setting = Robolectric.buildActivity(SetNewPasswordActivity.class, set).setup().get();
        draw(setting, 1, 5, 9, 6);
        draw(setting, 1, 5, 9, 6);
        assertEquals(HomePageActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        // 另一个开了手势密码的用户在这台手机上登录: 设置他自己的, 上一个用户的手势进不去
        JsonObject other = server.find("users", "userId", "000123").getAsJsonObject("loginResult");
        // Turns gesture login on for 000123 by editing the loginResult the server returns for that
        // user; the key names are used as the data spells them.
        other.addProperty("gustureStatus", "on");
        other.addProperty("hasGesturePassword", true);
        bindDevice("000123");
        // A new LoginActivity is needed because the earlier one has already moved on, and login
        // acts on the activity field.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Landing on SetNewPasswordActivity shows that the gesture saved for 000456 is not offered
        // to 000123.
        HomeLoginActivity gesture = Robolectric.buildActivity(HomeLoginActivity.class, login("000123", "pass123")).setup().get();
        assertEquals(SetNewPasswordActivity.class.getName(), shadowOf(gesture).getNextStartedActivity().getComponent().getClassName());

        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Drawing the same 1-5-9-6 pattern as 000456 again reaches home, so that user's gesture
        // survived the other user's login.
        gesture = Robolectric.buildActivity(HomeLoginActivity.class, login("000456", "pass456")).setup().get();
        draw(gesture, 1, 5, 9, 6);
        assertEquals(HomePageActivity.class.getName(), shadowOf(gesture).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void externalStaffGoesToTheExternalHome() {
        // In the sample data 900001 is external staff; the login sends that user to
        // ExternalMainActivity with the app_version extra set.
        Intent next = login("900001", "ext001");
        assertEquals(ExternalMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5.0.90", next.getStringExtra("app_version"));
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        // For 000100 the next screen is the login screen again. The expiry toast is polled rather
        // than asserted at once, so it may arrive after the intent.
        Intent next = login("000100", "admin100");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Backend.waitFor(() -> "会话过期,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginElsewhereBringsTheNoticeToTheLoginScreen() throws Exception {
        bindDevice("000123");
        // The home screen is built from the login result, so the test can later check that the
        // timeout handling finishes it.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, login("000123", "pass123")).setup().get();
        // A second login by the same user is posted directly with OkHttp under another equipment
        // id, with location 北京, which the notice later ends with. That id is bound first, like
        // this device.
        server.find("users", "userId", "000123").getAsJsonArray("devices").add("other-phone");
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(NetConstants.NET_LOGIN_URL + "?equipmentId=other-phone")
                .post(new okhttp3.FormBody.Builder().add("userId", "000123").add("password", "pass123").add("location", "北京").build())
                .build()).execute().close();
        // The saved password is set first, so the test can see the notice handling clear it to an
        // empty string.
        SharedPreferencesUtil.getinstance(activity).setString("password", "saved");

        // The timeout broadcast starts the return to login. The started intent is read from the
        // application's queue, not from this activity's.
        activity.sendBroadcast(new Intent("brilarix.app.service.timeout"));
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // The controller is kept so the notice screen can later be taken through pause, stop and
        // destroy.
        org.robolectric.android.controller.ActivityController<LoginActivity> noticeScreen = Robolectric.buildActivity(LoginActivity.class, next[0]).setup();

        android.app.AlertDialog noticeDialog = ShadowAlertDialog.getLatestAlertDialog();
        String notice = shadowOf(noticeDialog).getMessage().toString();
        // The notice text is passed as the assert message, so a failure prints what was shown.
        assertTrue(notice, notice.startsWith("帐号在别处登录,请修改密码！") && notice.endsWith("等录地址:北京"));
        assertEquals("", SharedPreferencesUtil.getinstance(activity).getString("password", null));
        assertTrue(com.mob.pushsdk.MobPush.isPushStopped());
        assertTrue(home.isFinishing());

        // 提醒只属于那一次: 这个登录页关掉后, 再打开的登录页 (如退出登录) 不再提醒
        noticeScreen.get().finish();
        // After the notice screen is finished and destroyed, a fresh LoginActivity shows no dialog
        // of its own: the latest alert dialog is still the same notice object.
        noticeScreen.pause().stop().destroy();
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertSame(noticeDialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void eightQuickLogoTapsOpenTheEnvironmentSwitch() {
        // Eight logo taps in a row, with no delay, reveal the hidden environment entry.
        TextView entry = activity.findViewById(R.id.tv_environment);
        for (int i = 0; i < 8; i++) {
            activity.findViewById(R.id.logo_img).performClick();
        }
        assertEquals(android.view.View.VISIBLE, entry.getVisibility());
        entry.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        EnvironmentActivity environment = Robolectric.buildActivity(EnvironmentActivity.class, next).setup().get();

        ((android.widget.RadioButton) environment.findViewById(R.id.rb_custom)).setChecked(true);
        ((EditText) environment.findViewById(R.id.et_custom_url)).setText("http://127.0.0.1:1");
        environment.findViewById(R.id.btn_save_environment).performClick();

        assertEquals("http://127.0.0.1:1/dpm-management/user_login.action", NetConstants.NET_LOGIN_URL);
        assertTrue(environment.isFinishing());
    }

    @Test
    public void backKeyClearsTheSavedPasswordAndFinishes() {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getinstance(activity);
        prefs.setString("password", "secret");
        // onKeyDown is called directly with a back-key event, which tests the activity's own
        // handler; it empties the saved password and finishes.
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals("", prefs.getString("password", null));
        assertTrue(activity.isFinishing());
    }
}

/*
 * Reaches SettingActivity the way a user does, from the setting entry on the mine tab, after a
 * mail-session login whose mailbox record has lost its password. The intent the fragment started
 * is captured and used to build the activity. Setup waits until the mail status and the check-in
 * entry are shown. Tests then click entries, feed activity results and drive the fingerprint
 * switch through FingerprintManagerCompat.touch. They also read stored settings and toasts, and
 * the last test follows the launch path through the fingerprint screen.
 */
package com.brilarix.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.FingerprintActivity;
import com.brilarix.app.addressbook.activity.LoginActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.mine.view.SettingFragment;
import com.brilarix.setting.R;
import com.brilarix.setting.widget.SettingCenterView;
import com.google.gson.JsonObject;
import com.jalnotix.base.extension.StorageExt;
import com.jalnotix.base.user.UserManager;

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
public class SettingActivityTest {
    private BackendServer server;
    private SettingActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        com.brilarix.app.addressbook.email.MailSession.login(server, "000123", "pass123");
        // With the password gone the mailbox reads as unbound (未绑定), the state setup waits for.
        server.find("mailboxes", "userId", "000123").remove("password");

        // 从"我的"进入设置
        com.brilarix.app.addressbook.activity.newui.HomePageActivity home = Robolectric.buildActivity(com.brilarix.app.addressbook.activity.newui.HomePageActivity.class).setup().get();
        home.getBottomNavigation().getChildAt(3).performClick();
        SettingFragment mine = (SettingFragment) home.getBottomNavigation().getDefaultItems().get(3).getFragment();
        Backend.waitFor(() -> mine.getView() != null);
        View settingEntry = mine.getView().findViewById(com.brilarix.app.addressbook.R.id.tv_setting);
        settingEntry.performClick();
        // The intent is taken from the application's shadow because the click comes from a
        // fragment inside HomePageActivity. Building the activity from it keeps any extras the
        // entry put on it.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        activity = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        Backend.waitFor(() -> "未绑定".equals(text(R.id.tvMailStatus)) && item("全国打卡设置").getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Finds a settings row by its exact label, or returns null when none matches; tests use null
     * to check that a row is hidden. Every child of settingCenter must be a TextView, or the cast
     * fails.
     */
    private TextView item(String name) {
        LinearLayout center = activity.findViewById(R.id.settingCenter);
        for (int i = 0; i < center.getChildCount(); i++) {
            TextView item = (TextView) center.getChildAt(i);
            if (item.getText().toString().equals(name)) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void settingEntriesOpenTheirPages() {
        assertEquals("我的设置", activity.getTitle().toString());
        for (String name : new String[]{"人文关怀", "常见问题", "推荐给好友", "全国打卡设置", "来电显示设置"}) {
            assertTrue(name, item(name) != null);
        }

        item("推荐给好友").performClick();
        assertEquals(ShareQRCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The share also leaves a monitor log of type 286 on the server, which can arrive after
        // the activity start, so the test waits for it.
        Backend.waitFor(() -> server.find("monitorLogs", "monitorType", "286") != null);

        assertTrue(item("日志信息") == null);
        // The log entry stays hidden until logEntry has been long-clicked three times.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.logEntry).performLongClick();
        }
        item("日志信息").performClick();
        assertEquals(LogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unboundMailIsBoundThroughTheMailSetting() {
        activity.findViewById(R.id.flMail).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MailSettingActivity.class.getName(), mail.getComponent().getClassName());

        // An OK result with no data turns the status to 已绑定 right away, with no wait.
        shadowOf(activity).receiveResult(mail, Activity.RESULT_OK, null);
        assertEquals("已绑定", text(R.id.tvMailStatus));
    }

    @Test
    public void mailWithoutMailboxOnlyTellsTheUser() {
        server.records("mailboxes").remove(server.find("mailboxes", "userId", "000123"));
        // Reloads the status after the mailbox record is deleted; with no mailbox at all it reads
        // 未开通.
        activity.viewModel.getModel().refresh(activity.viewModel);
        Backend.waitFor(() -> "未开通".equals(text(R.id.tvMailStatus)));

        activity.findViewById(R.id.flMail).performClick();
        Backend.waitFor(() -> true);

        assertEquals("您还没有企业邮箱，请上报IT服务台，申请开通激活邮箱！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fingerAfterAFailedOneDoesNotReportVerificationOn() {
        View fingerprint = activity.findViewById(R.id.switchFingerprint);
        fingerprint.performClick();
        // A matching touch after a non-matching one must not turn the switch on: the failure toast
        // stays the latest and the switch stays off.
        FingerprintManagerCompat.touch(false);
        Backend.waitFor(() -> true);
        FingerprintManagerCompat.touch(true);
        Backend.waitFor(() -> true);
        assertEquals("指纹验证失败", ShadowToast.getTextOfLatestToast());
        assertFalse(((android.widget.Checkable) fingerprint).isChecked());
    }

    @Test
    public void fingerprintSwitchNeedsAMatchingFinger() {
        View fingerprint = activity.findViewById(R.id.switchFingerprint);
        fingerprint.performClick();
        Backend.waitFor(() -> true);
        // Clicking the switch first prompts for a fingerprint; it changes only after a touch.
        assertEquals("请验证指纹", ShadowToast.getTextOfLatestToast());
        FingerprintManagerCompat.touch(false);
        Backend.waitFor(() -> true);
        assertFalse(((android.widget.Checkable) fingerprint).isChecked());
        // The failed check also stores FALSE under FINGERPRINT_VERIFICATION, so the stored flag
        // follows the switch.
        assertEquals(Boolean.FALSE, StorageExt.getValue("FINGERPRINT_VERIFICATION", Boolean.class));

        fingerprint.performClick();
        FingerprintManagerCompat.touch(true);
        Backend.waitFor(() -> true);
        assertTrue(((android.widget.Checkable) fingerprint).isChecked());
        assertEquals(Boolean.TRUE, StorageExt.getValue("FINGERPRINT_VERIFICATION", Boolean.class));

        // 开着指纹验证, 从桌面启动先到指纹登录; 其"密码登录"回到登录页, 不再转走
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // With TRUE stored, a launcher intent makes LoginActivity start FingerprintActivity and
        // finish itself.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FingerprintActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        FingerprintActivity finger = Robolectric.buildActivity(FingerprintActivity.class, next).setup().get();
        finger.findViewById(com.brilarix.app.addressbook.R.id.tv_password_login).performClick();
        // This LoginActivity is built from the intent FingerprintActivity started, and it must
        // stay open rather than forward again.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, shadowOf(finger).getNextStartedActivity()).setup().get();
        assertFalse(again.isFinishing());
    }
}

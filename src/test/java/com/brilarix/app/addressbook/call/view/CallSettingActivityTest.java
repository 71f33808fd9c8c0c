/*
 * Tests the caller-display settings page after a mail login, reaching it the way a user does.
 * SettingActivity's list is scanned for the entry with the matching label, the entry is clicked,
 * and the intent it started is used to build CallSettingActivity. The tests cover three things:
 * backing switch states up to the server and getting them back with the caller book download,
 * showing the preview overlay through the window manager, and removing it on toggle-off or page
 * destruction.
 */
package com.brilarix.app.addressbook.call.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.email.MailSession;
import com.brilarix.setting.view.SettingActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CallSettingActivityTest {
    private BackendServer server;
    /**
     * Kept so a test can drive the page through pause, stop and destroy.
     */
    private ActivityController<CallSettingActivity> controller;
    private CallSettingActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        MailSession.login(server, "000123", "pass123");
        // 从"我的设置"的"来电显示设置"进入
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        LinearLayout center = setting.findViewById(com.brilarix.setting.R.id.settingCenter);
        // Every child of the settings list is cast to TextView, so the list must hold only text
        // rows.
        for (int i = 0; i < center.getChildCount(); i++) {
            if ("来电显示设置".contentEquals(((TextView) center.getChildAt(i)).getText())) {
                center.getChildAt(i).performClick();
            }
        }
        // This confirms the click really led to this page before building it from that same
        // intent, so any extras the intent carries reach the page.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallSettingActivity.class.getName(), open.getComponent().getClassName());
        controller = Robolectric.buildActivity(CallSettingActivity.class, open).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<View> overlays() {
        // Views added through WindowManager are recorded by Robolectric's window manager shadow,
        // so this lists the attached overlays with the newest last.
        return ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private boolean checked(int id) {
        return ((android.widget.Checkable) activity.findViewById(id)).isChecked();
    }

    @Test
    public void backedUpSwitchesComeBackWithTheCallerBook() {
        // A fresh page has no caller book yet.
        assertEquals("号码库未下载", text(R.id.tvVersion));
        activity.findViewById(R.id.switchNotify).performClick();
        activity.findViewById(R.id.switchBackup).performClick();
        // Turning backup on uploads the current switch states. The toast marks the upload as done,
        // and the stored record must show notify and backup on and encrypt off.
        Backend.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = server.find("callSettings", "userId", "000123");
        assertTrue(saved.get("notify").getAsBoolean());
        assertTrue(saved.get("backup").getAsBoolean());
        assertFalse(saved.get("encrypt").getAsBoolean());

        // Notify is turned off locally here; downloading the book must then bring back the on
        // state that was backed up.
        activity.findViewById(R.id.switchNotify).performClick();
        assertFalse(checked(R.id.switchNotify));
        activity.findViewById(R.id.btnDownload).performClick();
        Backend.waitFor(() -> text(R.id.tvVersion).equals("号码库版本：20261201"));
        assertTrue(checked(R.id.switchNotify));
        assertTrue(checked(R.id.switchBackup));
    }

    @Test
    public void previewShowsTheOverlayWithoutTouchingBackup() {
        assertEquals(View.GONE, activity.findViewById(R.id.switchEncrypt).getVisibility());
        // Clicking the title reveals the encrypt switch, which starts hidden.
        activity.findViewById(R.id.tvTitle).performClick();
        Backend.waitFor(() -> activity.findViewById(R.id.switchEncrypt).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.switchPreview).performClick();
        // The most recently added view is taken as the preview overlay.
        View overlay = overlays().get(overlays().size() - 1);
        assertEquals("张三", ((TextView) overlay.findViewById(R.id.iv_head)).getText().toString());
        assertEquals("信息技术部", ((TextView) overlay.findViewById(R.id.tvOrgName)).getText().toString());
        assertFalse(checked(R.id.switchBackup));

        activity.findViewById(R.id.switchPreview).performClick();
        assertFalse(overlays().contains(overlay));
    }

    @Test
    public void leavingThePageTakesThePreviewOverlayAway() {
        activity.findViewById(R.id.switchPreview).performClick();
        View overlay = overlays().get(overlays().size() - 1);
        assertEquals("张三", ((TextView) overlay.findViewById(R.id.iv_head)).getText().toString());

        // Driving the lifecycle to destroy must detach the overlay, even though the preview switch
        // was never turned off.
        controller.pause().stop().destroy();
        assertFalse(overlays().contains(overlay));
    }
}

/*
 * Exercises binding a mail password from the settings screen: setUp removes the stored password,
 * logs in, waits for the settings screen to show its unbound status, clicks the mail entry and
 * builds MailSettingActivity from the intent that click started for a result. bind fills the first
 * child of the page's form, clicks the second and waits for a given toast, the only completion
 * signal. Tests then check the server's mailbox record, the page's finishing state and result
 * code, and in one case that a new compose screen sends mail after binding.
 */
package com.brilarix.app.addressbook.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.SendEmailActivity;
import com.brilarix.app.addressbook.email.MailSession;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.setting.view.MailSettingActivity;
import com.brilarix.setting.view.SettingActivity;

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
public class MailSettingUtilTest {
    private BackendServer server;
    private MailSettingActivity page;

    /** The mail setting page, opened from the settings screen's mail entry while the mailbox has no password. */
    @Before
    public void setUp() {
        server = Backend.start();
        server.find("mailboxes", "userId", "000123").remove("password");
        MailSession.login(server, "000123", "pass123");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        Backend.waitFor(() -> "未绑定".equals(((TextView) settings.findViewById(R.id.tvMailStatus)).getText().toString()));
        settings.findViewById(R.id.flMail).performClick();
        // The settings screen starts the page for a result, so the intent is taken from the
        // for-result record, and a test later reads the result code set on the page.
        Intent open = shadowOf(settings).getNextStartedActivityForResult().intent;
        page = Robolectric.buildActivity(MailSettingActivity.class, open).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void bind(String password, String toast) {
        // The form is the first child of the content frame and its fields are reached by position,
        // so reordering the password field and the button breaks bind.
        ViewGroup form = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(password);
        form.getChildAt(1).performClick();
        // Waiting on the toast text lets bind return after success and failure alike.
        Backend.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newPasswordIsStoredForTheMailbox() {
        bind("mail999", "邮箱绑定成功");

        assertEquals(true, page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("mail999", server.find("mailboxes", "userId", "000123").get("password").getAsString());

        // 新开的写邮件页用绑定的密码发出
        SendEmailActivity write = Robolectric.buildActivity(SendEmailActivity.class, new Intent()).setup().get();
        write.findViewById(R.id.mail_receiver).performClick();
        MailSession.pick(write, "李四");
        ((EditText) write.findViewById(R.id.mail_content)).setText("已绑定");
        write.findViewById(R.id.mail_buttonSubmit).performClick();
        // Sending asks for confirmation in a dialog, and its positive button triggers the send.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(write::isFinishing);
        assertEquals("已绑定", MailSession.mails(server, "000456", "inbox").get(0).get("content").getAsString());
    }

    @Test
    public void passwordWithQuerySignsIsStoredWhole() {
        bind("mail&9#9", "邮箱绑定成功");
        // Characters such as & and # must reach the server inside the value rather than splitting
        // it into extra query fields or a fragment.
        assertEquals("mail&9#9", server.find("mailboxes", "userId", "000123").get("password").getAsString());
    }

    @Test
    public void refusedPasswordAndFailedRequestAreReportedApart() {
        // With every session cleared the server refuses the request, which shows its own toast and
        // leaves the password field absent.
        server.records("sessions").asList().clear();
        bind("mail999", "会话过期,请重新登录");
        assertEquals(false, server.find("mailboxes", "userId", "000123").has("password"));

        // Port 1 on loopback refuses connections, so this request fails at the network level,
        // shows a different toast and the page stays open.
        NetConstants.NET_UPDATE_PASSWORD = "http://127.0.0.1:1/dpm-management/email_updatePassword.action";
        bind("mail999", "网络请求失败");
        assertEquals(false, page.isFinishing());
    }
}

/*
 * Tests the mail composer against a local backend that holds mailboxes for the sender and the
 * receiver. Each test logs the sender into the mail session and builds a fresh composer. Receivers
 * are chosen through the contact picker the composer starts, subject and body are typed in, and
 * sending or saving is confirmed through dialogs. The tests then read the backend's inbox, sent
 * and drafts lists to see what was stored, and check validation failures by their toasts and by
 * nothing new being sent.
 */
package com.brilarix.app.addressbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.email.MailSession;
import com.brilarix.app.addressbook.email.MailType;
import com.brilarix.app.addressbook.message.MessageEnum;
import com.brilarix.app.addressbook.util.TranObject;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SendEmailActivityTest {
    private BackendServer server;
    private SendEmailActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        MailSession.login(server, "000123", "pass123");
        // The empty intent gives the composer no extras to start from.
        activity = Robolectric.buildActivity(SendEmailActivity.class, new Intent()).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void pickReceiver(String name) {
        activity.findViewById(R.id.mail_receiver).performClick();
        // The picker must be started with frometype 4, and peeking leaves its intent in the queue
        // for MailSession.pick.
        assertEquals(4, shadowOf(activity).peekNextStartedActivityForResult().intent.getIntExtra("frometype", 0));
        MailSession.pick(activity, name);
    }

    private void write(String subject, String content) {
        ((EditText) activity.findViewById(R.id.mail_edit)).setText(subject);
        ((EditText) activity.findViewById(R.id.mail_content)).setText(content);
    }

    @Test
    public void mailWithoutAttachmentIsConfirmedThenLandsInInboxAndSent() {
        pickReceiver("李四");
        // One picked receiver gives one entry in the receiver grid.
        assertEquals(1, ((GridView) activity.findViewById(R.id.mail_receiver_list)).getAdapter().getCount());
        write("周会", "周五下午三点开会");
        activity.findViewById(R.id.mail_buttonSubmit).performClick();

        // With no attachment, sending first asks for confirmation, and only the positive button
        // goes on.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("邮件未选择附件，是否继续发送？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The send finishes the composer asynchronously with a result code equal to the DRAFT mail
        // type's value.
        Backend.waitFor(activity::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MailType.DRAFT.getType(), shadowOf(activity).getResultCode());
        // The receiver's inbox gets the mail with the sender's name, and the new mail is at index
        // 1 of the sender's sent list because that list already holds one mail.
        JsonObject inbox = MailSession.mails(server, "000456", "inbox").get(0);
        assertEquals("周会", inbox.get("subject").getAsString());
        assertEquals("周五下午三点开会", inbox.get("content").getAsString());
        assertEquals("张三", inbox.get("sender").getAsString());
        assertEquals("李四", MailSession.mails(server, "000123", "sent").get(1).get("receiver").getAsString());
    }

    @Test
    public void pickedAttachmentIsSentWithoutAsking() throws Exception {
        // A small UTF-8 text file in the cache dir serves as the picked attachment.
        File file = new File(activity.getCacheDir(), "议程.txt");
        Files.write(file.toPath(), "一、总结".getBytes(StandardCharsets.UTF_8));
        // Picked files arrive as an EventBus event whose object is the path list's toString, a
        // bracketed, comma-separated string with one path here.
        TranObject picked = new TranObject(MessageEnum.MESSAGE_FEEDBACK_IMAGE);
        List<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        picked.setObject(paths.toString());
        EventBus.getDefault().post(picked);
        // The grid counts 2 for one file, so its adapter holds one item besides the attachment.
        assertEquals(2, ((GridView) activity.findViewById(R.id.Add_Attachments)).getAdapter().getCount());

        pickReceiver("李四");
        write("议程", "见附件");
        // With an attachment, the title-bar send button sends without any confirmation dialog.
        activity.findViewById(R.id.tv_email_send_send).performClick();

        Backend.waitFor(activity::isFinishing);
        JsonObject attachment = MailSession.mails(server, "000456", "inbox").get(0).getAsJsonArray("attachments").get(0).getAsJsonObject();
        // The stored URL joins a fixed prefix and the file name with @, and the content is the
        // file's text.
        assertEquals("/mail/attachments@议程.txt", attachment.get("attachmentUrl").getAsString());
        assertEquals("一、总结", attachment.get("content").getAsString());
    }

    @Test
    public void missingReceiverContentOrMailboxPasswordSendsNothing() {
        // The receiver is checked before the content, so with neither set only the receiver toast
        // appears.
        activity.findViewById(R.id.mail_buttonSubmit).performClick();
        assertEquals("请选择收件人邮箱", ShadowToast.getTextOfLatestToast());

        pickReceiver("李四");
        activity.findViewById(R.id.mail_buttonSubmit).performClick();
        assertEquals("请输入邮件内容！", ShadowToast.getTextOfLatestToast());

        // 邮箱未绑定密码时登录
        server.find("mailboxes", "userId", "000123").remove("password");
        // Logging in again after removing the password leaves the session without one. The send
        // then fails after confirmation, and the sent list keeps its single earlier mail.
        MailSession.login(server, "000123", "pass123");
        write("周会", "周五");
        activity.findViewById(R.id.mail_buttonSubmit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> "邮箱为空，请绑定邮箱密码！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, MailSession.mails(server, "000123", "sent").size());
    }

    @Test
    public void draftIsSavedFromTheExitDialog() {
        pickReceiver("李四");
        write("年终总结", "初稿");
        // Back is delivered straight to onKeyDown, which shows the exit dialog instead of closing
        // the composer.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The dialog's save-draft option stores the mail in the sender's drafts at index 1 and
        // sends nothing to the receiver.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_cagao).performClick();
        Backend.waitFor(activity::isFinishing);
        JsonObject draft = MailSession.mails(server, "000123", "drafts").get(1);
        assertEquals("年终总结", draft.get("subject").getAsString());
        assertEquals("李四", draft.get("receiver").getAsString());
        assertEquals(0, MailSession.mails(server, "000456", "inbox").size());
    }
}

/*
 * Tests EmailDetailActivity with mail data from the backend. setUp starts the server and logs in
 * 000123 through MailSession. open goes through the inbox list, clicks the mail's row, builds the
 * detail screen from the started intent and waits until the time field is filled. The tests cover
 * the shown fields, expanding the receivers, an empty subject, deletion, attachment download and
 * type refusal, the download-permission flag, and reply and forward through RepMailInfoActivity.
 * Results are read back from the server's mails records.
 */
package com.brilarix.app.addressbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.app.AlertDialog;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.email.MailSession;
import com.brilarix.app.addressbook.email.view.EmailListActivity;
import com.brilarix.app.addressbook.file.FileOpenActivity;
import com.brilarix.app.addressbook.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EmailDetailActivityTest {
    private BackendServer server;
    private EmailDetailActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        MailSession.login(server, "000123", "pass123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the mail from its row in the inbox list. */
    private void open(String emailId) {
        // The inbox must show two rows before a row is clicked.
        EmailListActivity list = MailSession.openList(server);
        ViewGroup rows = list.findViewById(R.id.rv_email_list);
        Backend.waitFor(() -> rows.getChildCount() == 2);
        // m1001 maps to the first row and any other id to the second, so open can only tell these
        // two mails apart.
        rows.getChildAt("m1001".equals(emailId) ? 0 : 1).findViewById(R.id.contentView).performClick();
        activity = Robolectric.buildActivity(EmailDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The time field marks a loaded mail; the other fields are read only after it has text.
        Backend.waitFor(() -> text(R.id.tv_email_detail_time).length() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMailWithReceiversCcBodyAndAttachments() {
        open("m1001");

        assertEquals("十二月项目周报", text(R.id.tv_email_detail_title));
        assertEquals("2026-12-14 09:30:00", text(R.id.tv_email_detail_time));
        assertEquals("王五", text(R.id.tv_email_detail_sender_content));
        // With these five receivers the collapsed text shows four names and ends with "...". The
        // more link switches to all five names, labelled 隐藏, and back, labelled 详情.
        assertEquals("张三;李四;赵六;钱七...", text(R.id.tv_email_detail_receiver_content));
        assertEquals("王五", text(R.id.tv_email_detail_receiver_ccer_content));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_email_other_back).getVisibility());
        // The body is checked in the data last passed to the WebView's loadDataWithBaseURL.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.tv_email_detail_web)).getLastLoadDataWithBaseURL().data.contains("本周项目进展"));
        ListView attachments = activity.findViewById(R.id.lv_email_detail_attach);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_lists).getVisibility());
        // Attachment names are read straight from the adapter items, in the server's order.
        assertEquals("周报.txt", attachments.getAdapter().getItem(0));
        assertEquals("setup.exe", attachments.getAdapter().getItem(1));

        activity.findViewById(R.id.tv_email_detail_receiver_more).performClick();
        assertEquals("隐藏", text(R.id.tv_email_detail_receiver_more));
        assertEquals("张三;李四;赵六;钱七;孙八", text(R.id.tv_email_detail_receiver_content));
        activity.findViewById(R.id.tv_email_detail_receiver_more).performClick();
        assertEquals("详情", text(R.id.tv_email_detail_receiver_more));
        assertEquals("张三;李四;赵六;钱七...", text(R.id.tv_email_detail_receiver_content));
    }

    @Test
    public void emptySubjectShowsNoTitleAndNoCc() {
        // m1002 has an empty subject, so the title falls back to 无标题, and both the cc row and the
        // attachment area are GONE.
        open("m1002");

        assertEquals("无标题", text(R.id.tv_email_detail_title));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_email_detail_cc).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_lists).getVisibility());
    }

    @Test
    public void deleteAfterConfirmationMovesTheMailToDeleted() {
        open("m1002");
        activity.findViewById(R.id.tv_email_detail_delete).performClick();
        // The latest dialog is the delete confirmation; its positive button sends the delete.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除此邮件?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The activity finishes with RESULT_OK, and the server record has moved to the deleted
        // folder.
        Backend.waitFor(activity::isFinishing);
        assertEquals("deleted", server.find("mails", "emailId", "m1002").get("folder").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void attachmentIsDownloadedAndOpenedUnlessItsTypeIsRefused() throws Exception {
        open("m1001");
        ListView attachments = activity.findViewById(R.id.lv_email_detail_attach);

        // Item 1 is setup.exe, whose type is refused with a toast. Item 0 is the text file, which
        // is downloaded and handed to FileOpenActivity through its PATH extra.
        shadowOf(attachments).performItemClick(1);
        assertEquals("文件格式不支持，请使用outLook查看", ShadowToast.getTextOfLatestToast());

        shadowOf(attachments).performItemClick(0);
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(FileOpenActivity.class.getName(), next[0].getComponent().getClassName());
        File file = new File(next[0].getStringExtra(FileOpenActivity.PATH));
        // The downloaded file must hold exactly the attachment text when decoded as UTF-8.
        assertEquals("本周完成: 通讯录改版", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        FileOpenActivity viewer = Robolectric.buildActivity(FileOpenActivity.class, next[0]).setup().get();
        WebView shown = (WebView) ((ViewGroup) viewer.findViewById(R.id.fl_container)).getChildAt(0);
        assertEquals("file://" + file.getAbsolutePath(), shadowOf(shown).getLastLoadedUrl());
    }

    @Test
    public void withoutDownloadRightTheAttachmentIsNotFetched() {
        // hasDownloadPermission is static and outlives this test, so finally sets it back to true
        // for later tests. With it off, the attachment area stays GONE.
        AppConfig.hasDownloadPermission = false;
        try {
            open("m1001");
            assertEquals(View.GONE, activity.findViewById(R.id.view_lists).getVisibility());
        } finally {
            AppConfig.hasDownloadPermission = true;
        }
    }

    @Test
    public void replyAndForwardSendThroughTheDialog() {
        open("m1001");
        activity.findViewById(R.id.tv_email_detail_zhuanfa).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The forward button opens a choice dialog: tv_reply starts RepMailInfoActivity with type
        // 1, and tv_zhuanfa starts the forward mode.
        dialog.findViewById(R.id.tv_reply).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepMailInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));

        RepMailInfoActivity reply = Robolectric.buildActivity(RepMailInfoActivity.class, next).setup().get();
        // A reply is addressed to the sender, 王五, with no picking.
        assertEquals("王五", ((TextView) reply.findViewById(R.id.tv_rep_receiver)).getText().toString());
        ((EditText) reply.findViewById(R.id.et_rep_content)).setText("收到");
        reply.findViewById(R.id.tv_rep_send).performClick();
        Backend.waitFor(reply::isFinishing);
        // The reply reaches user 000100's inbox with a 回复: subject, so the sender 王五 is 000100 in
        // the sample data.
        assertEquals("回复: 十二月项目周报", MailSession.mails(server, "000100", "inbox").get(0).get("subject").getAsString());

        activity.findViewById(R.id.tv_email_detail_zhuanfa).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_zhuanfa).performClick();
        RepMailInfoActivity forward = Robolectric.buildActivity(RepMailInfoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        forward.findViewById(R.id.tv_rep_send).performClick();
        // A forward starts with no receiver, so sending is refused with a toast until one is
        // picked.
        assertEquals("请选择收件人", ShadowToast.getTextOfLatestToast());
        forward.findViewById(R.id.iv_rep_add).performClick();
        // The add button starts a picker for result with frometype 8; MailSession.pick then
        // chooses 李四 as the result.
        assertEquals(8, shadowOf(forward).peekNextStartedActivityForResult().intent.getIntExtra("frometype", 0));
        MailSession.pick(forward, "李四");
        assertEquals("李四", ((TextView) forward.findViewById(R.id.tv_rep_receiver)).getText().toString());
        forward.findViewById(R.id.tv_rep_send).performClick();
        Backend.waitFor(forward::isFinishing);
        assertEquals("转发: 十二月项目周报", MailSession.mails(server, "000456", "inbox").get(0).get("subject").getAsString());
        // The forwarded mail in 000456's inbox keeps both attachments of the original.
        assertEquals(2, MailSession.mails(server, "000456", "inbox").get(0).getAsJsonArray("attachments").size());
    }
}

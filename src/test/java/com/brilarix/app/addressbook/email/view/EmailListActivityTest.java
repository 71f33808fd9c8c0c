/*
 * Tests the mail list screen against the local backend, logged in as user 000123 and opened from
 * the work tab through MailSession. subjects() reads the tvSender text of each laid-out row, and
 * text() reads any TextView of the screen. The tests check the inbox rows, the unread count and
 * filter, and that opening a row marks it read. They check live search, including the empty
 * message. They also reopen a draft from the folder dialog in compose, send it, and read the
 * receivers' inbox records from the server.
 */
package com.brilarix.app.addressbook.email.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.EmailDetailActivity;
import com.brilarix.app.addressbook.activity.SendEmailActivity;
import com.brilarix.app.addressbook.bean.DpmMailBean;
import com.brilarix.app.addressbook.bean.EmployeeVOBean;
import com.brilarix.app.addressbook.email.MailSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EmailListActivityTest {
    private BackendServer server;
    private EmailListActivity list;

    @Before
    public void setUp() {
        server = Backend.start();
        MailSession.login(server, "000123", "pass123");
        list = MailSession.openList(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The subjects the list shows, in order. */
    private List<String> subjects() {
        List<String> out = new ArrayList<>();
        ViewGroup rows = list.findViewById(R.id.rv_email_list);
        // Only rows the RecyclerView has laid out are counted.
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvSender)).getText().toString());
        }
        return out;
    }

    private String text(int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    @Test
    public void inboxShowsItsMailsFiltersUnreadAndARowOpensTheDetail() {
        // The inbox holds two mails, one unread. The test waits for both the rows and the count
        // label before asserting.
        Backend.waitFor(() -> subjects().size() == 2 && "1封未读".equals(text(R.id.tvCount)));
        assertEquals("十二月项目周报", subjects().get(0));
        assertEquals("收件箱", text(R.id.titleView));

        // The unread filter leaves one row; rbAll brings both back, so row 0 below is the weekly
        // report again.
        list.findViewById(R.id.rbUnRead).performClick();
        assertEquals(1, subjects().size());
        list.findViewById(R.id.rbAll).performClick();

        ((ViewGroup) list.findViewById(R.id.rv_email_list)).getChildAt(0).findViewById(R.id.contentView).performClick();
        // The row tap starts the detail with the mail bean under "mailinfo"; m1001 is the first
        // row's id.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(EmailDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m1001", ((DpmMailBean) detail.getSerializableExtra("mailinfo")).getEmailId());
        // Opening the mail drops the count from 1 to 0 and sets read on the backend record.
        Backend.waitFor(() -> "0封未读".equals(text(R.id.tvCount)) && server.find("mails", "emailId", "m1001").get("read").getAsBoolean());
    }

    @Test
    public void searchShowsTheMatchingMailsOrSaysNoneWasFound() {
        Backend.waitFor(() -> subjects().size() == 2);
        ((EditText) list.findViewById(R.id.editText)).setText("周报");
        // Typing alone filters the list; "周报" matches one of the two mails.
        Backend.waitFor(() -> subjects().size() == 1);
        assertEquals("十二月项目周报", subjects().get(0));

        ((EditText) list.findViewById(R.id.editText)).setText("发票");
        // A term with no match empties the list and shows the not-found text.
        Backend.waitFor(() -> subjects().isEmpty() && "没有搜到邮件".equals(text(R.id.tvEmpty)));
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void aDraftFromTheFolderListReopensInComposeWithItsReceivers() {
        Backend.waitFor(() -> subjects().size() == 2);
        // Tapping the title opens the folder dialog, whose list view may not exist on the first
        // poll.
        list.findViewById(R.id.titleView).performClick();
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog folders = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the drafts folder, showing its count of one draft.
        assertEquals("草稿箱(1)", shadowOf(folders).getItems()[1].toString());
        shadowOf(folders).clickOnItem(1);
        Backend.waitFor(() -> subjects().size() == 1 && "草稿箱".equals(text(R.id.titleView)));
        assertEquals("年会节目报名", subjects().get(0));

        ((ViewGroup) list.findViewById(R.id.rv_email_list)).getChildAt(0).findViewById(R.id.contentView).performClick();
        // peekNextStartedActivity waits for the compose intent without taking it off the queue, so
        // getNextStartedActivity can read it next.
        Backend.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent compose = shadowOf(list).getNextStartedActivity();
        assertEquals(SendEmailActivity.class.getName(), compose.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<EmployeeVOBean> receivers = (List<EmployeeVOBean>) compose.getSerializableExtra("employeevobean_list");
        assertEquals("李四", receivers.get(0).getEmpName());

        SendEmailActivity send = Robolectric.buildActivity(SendEmailActivity.class, compose).setup().get();
        assertEquals("年会节目报名", ((EditText) send.findViewById(R.id.mail_edit)).getText().toString());
        send.findViewById(R.id.mail_buttonSubmit).performClick();
        // Submitting asks for confirmation; the positive button sends the mail.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(send::isFinishing);
        // After the compose screen finishes, accounts 000456 and 000100 both have the subject in
        // their inbox records.
        assertEquals("年会节目报名", MailSession.mails(server, "000456", "inbox").get(0).get("subject").getAsString());
        assertEquals("年会节目报名", MailSession.mails(server, "000100", "inbox").get(0).get("subject").getAsString());
    }
}

/*
 * Tests the contacts picker that the compose screen opens from its receiver and copy fields. setUp
 * logs in, builds the compose screen and empties its static receiver and copy lists. openPicker
 * taps a field and builds the picker from the intent started for a result. search types text and
 * taps btn_cancelSearch, which runs the search; results waits for an exact row count, and tap
 * clicks a row. The tests cover name, organisation and duty searches, an empty duty search, spoken
 * input, the search history, and a company address book opened outside the mail fields.
 */
package com.brilarix.app.addressbook.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.EmpQueryActivity;
import com.brilarix.app.addressbook.activity.SendEmailActivity;
import com.brilarix.app.addressbook.addbooklist.activity.CompanyAddbookActivity;
import com.brilarix.app.addressbook.bean.EmployeeVOBean;
import com.brilarix.app.addressbook.contacts.ContactsTestAccess;
import com.brilarix.app.addressbook.email.MailSession;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EmpQueryFragmentTest {
    private BackendServer server;
    private SendEmailActivity mail;

    @Before
    public void setUp() {
        server = Backend.start();
        MailSession.login(server, "000123", "pass123");
        mail = Robolectric.buildActivity(SendEmailActivity.class, new Intent()).setup().get();
        // The lists are static, so they outlive one test; clearing them makes each test start with
        // no receivers or copies.
        SendEmailActivity.receiverList.clear();
        SendEmailActivity.ccList.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The picker the mail screen opens from its receiver (4) or copy (7) field. */
    private EmpQueryActivity openPicker(int field) {
        mail.findViewById(field).performClick();
        // The picker is started for a result, so it is read from the for-result queue and built
        // from that intent.
        Intent pick = shadowOf(mail).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(EmpQueryActivity.class, pick).setup().get();
    }

    private static ListView results(EmpQueryActivity picker, int rows) {
        ListView list = picker.findViewById(R.id.ListView);
        // The adapter must exist as well, so a wait for 0 rows means an empty result, not a list
        // still loading.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    private static void search(EmpQueryActivity picker, String text) {
        ((TextView) picker.findViewById(R.id.ct_search)).setText(text);
        picker.findViewById(R.id.btn_cancelSearch).performClick();
    }

    private static void tap(ListView list, int position) {
        // The position is passed as the row id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void aSearchedPersonBecomesAReceiver() {
        EmpQueryActivity picker = openPicker(R.id.mail_receiver);
        search(picker, "王五");
        ListView list = results(picker, 1);
        tap(list, 0);

        // A picked receiver finishes the picker with RESULT_RECEIVER_UPDATED and adds one entry,
        // with the person's mail address, to receiverList.
        assertTrue(picker.isFinishing());
        assertEquals(SendEmailActivity.RESULT_RECEIVER_UPDATED, shadowOf(picker).getResultCode());
        assertEquals(1, SendEmailActivity.receiverList.size());
        assertEquals("wangwu@brilarix.com", SendEmailActivity.receiverList.get(0).getEmail());
    }

    @Test
    public void aSearchedOrganisationIsCopiedByItsMailbox() {
        EmpQueryActivity picker = openPicker(R.id.mail_cs);
        // ll_org switches to organisation search. The tapped result lands in ccList with the
        // department's name and mailbox, and receiverList stays empty.
        picker.findViewById(R.id.ll_org).performClick();
        search(picker, "财务");
        tap(results(picker, 1), 0);

        assertEquals(SendEmailActivity.RESULT_CC_UPDATED, shadowOf(picker).getResultCode());
        EmployeeVOBean cc = SendEmailActivity.ccList.get(0);
        assertEquals("财务部", cc.getEmpName());
        assertEquals("finance@brilarix.com", cc.getEmail());
        assertTrue(SendEmailActivity.receiverList.isEmpty());
    }

    @Test
    public void aDutySearchPicksThePersonOfTheTappedRow() {
        EmpQueryActivity picker = openPicker(R.id.mail_receiver);
        picker.findViewById(R.id.duty_search).performClick();
        search(picker, "经理");
        ListView list = results(picker, 4);
        // The duty search for "经理" gives four rows; row 1 is 赵敏, who becomes the only receiver.
        tap(list, 1);

        assertEquals(1, SendEmailActivity.receiverList.size());
        assertEquals("赵敏", SendEmailActivity.receiverList.get(0).getEmpName());
    }

    @Test
    public void aDutySearchWithoutHitsLeavesNoEarlierRows() {
        EmpQueryActivity picker = openPicker(R.id.mail_receiver);
        picker.findViewById(R.id.duty_search).performClick();
        search(picker, "经理");
        results(picker, 4);
        // A second duty search with no hits must show zero rows, not the four from before.
        search(picker, "厨师");
        results(picker, 0);
    }

    @Test
    public void spokenWordsAreSearchedAndKeptInTheHistory() {
        EmpQueryActivity picker = openPicker(R.id.mail_receiver);
        // Queues spoken text as a name then a full stop; the search field ends up holding only the
        // name.
        SpeechRecognizer.speak("赵敏", "。");
        picker.findViewById(R.id.keda_voice).performClick();
        // Tapping the voice button shows a listening dialog while the words come in.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ListView list = results(picker, 1);
        assertEquals("赵敏", ((TextView) picker.findViewById(R.id.ct_search)).getText().toString());
        assertEquals("赵敏", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.empName)).getText().toString());

        // A new picker lists the spoken name first in its history, and tapping it runs the search
        // again.
        EmpQueryActivity again = openPicker(R.id.mail_receiver);
        ListView history = again.findViewById(R.id.lv_list);
        assertEquals("赵敏", history.getAdapter().getItem(0));
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        results(again, 1);
    }

    @Test
    public void aNameEndingAnEarlierSearchIsStillKeptInTheHistory() {
        EmpQueryActivity picker = openPicker(R.id.mail_receiver);
        search(picker, "老张三");
        // "老张三" finds no one and shows the no-result toast. "张三", which ends that text, must still
        // be kept as the latest history entry.
        Backend.waitFor(() -> "查询无结果".equals(ShadowToast.getTextOfLatestToast()));
        search(picker, "张三");
        results(picker, 1);

        EmpQueryActivity again = openPicker(R.id.mail_receiver);
        ListView history = again.findViewById(R.id.lv_list);
        assertEquals("张三", history.getAdapter().getItem(0));
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        results(again, 1);
    }

    @Test
    public void outsideTheMailFieldsAnOrganisationOpensItsAddressBook() {
        // Outside the mail fields, "营运" opens the company address book for 营运中心.
        CompanyAddbookActivity book = ContactsTestAccess.openCompanyAddbook("营运");
        assertEquals("营运中心", ((TextView) book.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView orgs = book.findViewById(R.id.rvOrg);
        Backend.waitFor(() -> orgs.getChildCount() == 2);
        // Each organisation row shows its head count in brackets, and no people are listed until
        // one is tapped.
        assertEquals(List.of("上海徐汇营业部 (2)", "上海浦东营业部 (1)"), ContactsTestAccess.rows(orgs));
        assertEquals(0, ((RecyclerView) book.findViewById(R.id.rvPerson)).getChildCount());

        orgs.getChildAt(0).performClick();
        Backend.waitFor(() -> ((RecyclerView) book.findViewById(R.id.rvPerson)).getChildCount() == 2);
        RecyclerView people = book.findViewById(R.id.rvPerson);
        assertEquals(List.of("钱七", "孙八"), ContactsTestAccess.rows(people));
        // The call button on row 1 (孙八) dials that person's number.
        people.getChildAt(1).findViewById(R.id.tongxunlu_tel).performClick();
        assertEquals("tel:13500000301", shadowOf(book).getNextStartedActivity().getDataString());
    }
}

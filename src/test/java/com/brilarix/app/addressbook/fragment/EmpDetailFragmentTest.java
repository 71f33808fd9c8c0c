/*
 * Tests the person detail shown inside the company address book for "信息技术", logged in as 000123
 * through MailSession. openDetail waits for the three people, taps one by name, waits for the
 * detail's name view, and returns the fragment_hello root that text() reads from. The tests check
 * the shown fields and following a person. They check a backend record with job and gender
 * removed, and the call, SMS, mail and save-to-contacts intents. They also check that the
 * department row lists its people.
 */
package com.brilarix.app.addressbook.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.addbooklist.activity.CompanyAddbookActivity;
import com.brilarix.app.addressbook.contacts.ContactsTestAccess;
import com.brilarix.app.addressbook.email.MailSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EmpDetailFragmentTest {
    private BackendServer server;
    private CompanyAddbookActivity book;

    @Before
    public void setUp() {
        server = Backend.start();
        MailSession.login(server, "000123", "pass123");
        book = ContactsTestAccess.openCompanyAddbook("信息技术");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The detail of the person tapped in the company address book. */
    private View openDetail(String name) {
        RecyclerView people = book.findViewById(R.id.rvPerson);
        // Waiting for all three rows ensures the named row exists before it is looked up.
        Backend.waitFor(() -> people.getChildCount() == 3);
        ContactsTestAccess.row(people, name).performClick();
        // The name view is only found once the detail is shown, so the wait covers the switch from
        // list to detail.
        Backend.waitFor(() -> book.findViewById(R.id.emp_Name) != null);
        return book.findViewById(R.id.fragment_hello);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePersonAndFollowsThem() {
        View detail = openDetail("李四");

        assertEquals("李四", text(detail, R.id.emp_Name));
        assertEquals("测试工程师", text(detail, R.id.jobName));
        assertEquals("000456", text(detail, R.id.emp_ID));
        assertEquals("13900000456", text(detail, R.id.empPhone));
        // An empty second phone shows the "未填写" placeholder.
        assertEquals("未填写", text(detail, R.id.empPhone2));
        assertEquals("信息技术部", text(detail, R.id.bm_orgName));
        // The follow button shows for 李四; for 王五 it is gone, as the third test checks.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ib_attention).getVisibility());

        // Following hides the button, shows a toast and adds a favorite to the backend.
        detail.findViewById(R.id.ib_attention).performClick();
        Backend.waitFor(() -> detail.findViewById(R.id.ib_attention).getVisibility() == View.GONE);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The new favorite sits at index 1, after the record already held in contactFavorites.
        assertEquals("000456", server.records("contactFavorites").get(1).getAsJsonObject().get("empCode").getAsString());
        assertEquals("000123", server.records("contactFavorites").get(1).getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void aPersonWithoutJobOrGenderStillShowsTheirName() {
        // The fields are removed from the backend record before the detail opens, so the server
        // returns the person without them.
        JsonObject li = server.find("contactEmployees", "empCode", "000456");
        li.remove("jobName");
        li.remove("gender");
        View detail = openDetail("李四");

        assertEquals("李四", text(detail, R.id.emp_Name));
    }

    @Test
    public void callMessageMailAndSaveToThePhonesContacts() {
        View detail = openDetail("王五");
        assertEquals(View.GONE, detail.findViewById(R.id.ib_attention).getVisibility());

        detail.findViewById(R.id.callHome).performClick();
        Intent call = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000100", call.getDataString());
        detail.findViewById(R.id.messageHome).performClick();
        assertEquals("smsto:13700000100", shadowOf(book).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.empEmail).performClick();
        // The mail tap starts a chooser; the send intent sits inside it under EXTRA_INTENT.
        Intent mail = shadowOf(book).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("wangwu@brilarix.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        ViewGroup bar = detail.findViewById(R.id.empdetail_head);
        // The last child of the head bar is the control that saves the person to the phone's
        // contacts.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        Intent insert = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("王五", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("13700000100", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void theDepartmentRowListsItsPeople() {
        View detail = openDetail("王五");
        detail.findViewById(R.id.ll_orgname).performClick();
        // The null check comes first because rvPerson may be absent while the department page
        // loads.
        Backend.waitFor(() -> book.findViewById(R.id.rvPerson) != null
                && ((RecyclerView) book.findViewById(R.id.rvPerson)).getChildCount() == 3);

        RecyclerView people = book.findViewById(R.id.rvPerson);
        // The department lists all three people in this order, the tapped 王五 last.
        assertEquals(List.of("张三", "李四", "王五"), ContactsTestAccess.rows(people));
    }
}

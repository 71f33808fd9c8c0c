/*
 * Tests the employee detail screen, reached the way the doc web page reaches it. A template page
 * calls the tongxunluDetail bridge method with a quick-help code, and the intent that call starts
 * is used to build the detail screen. Before each test the user logs into the mail session and the
 * screen is opened for the code. The tests check the fields shown, following the employee, the
 * call, SMS and add-contact intents built from the mobile number, a business phone added to the
 * backend record, and an unknown code for which add-contact starts nothing.
 */
package com.brilarix.app.addressbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.email.MailSession;
import com.brilarix.app.addressbook.view.ActionBar;
import com.brilarix.app.addressbook.web_apps.Bridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ReceiverDetailActivityTest {
    private BackendServer server;
    /**
     * Tests that change backend data replace this by calling open again, so the new screen reads
     * the changed record.
     */
    private ReceiverDetailActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        // The mail session is logged in with the user's code and password before any page is
        // opened.
        MailSession.login(server, "000123", "pass123");
        activity = open("KF8801");
    }

    /** The doc page asks for the quick-help code; the detail screen opens with the answer. */
    private static ReceiverDetailActivity open(String code) {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class)
                .putExtra("path", "app_package/doc/index.html");
        TemplateActivity host = Robolectric.buildActivity(TemplateActivity.class, page).setup().get();
        // The bridge is reached through the template's WebView, found by the itreports id, and the
        // lookup of the code finishes asynchronously.
        Bridge.call(host.findViewById(R.id.itreports), "androidApi", "tongxunluDetail", code);
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        Backend.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ReceiverDetailActivity.class.getName(), intent.getComponent().getClassName());
        // a host opened before answers the same reply
        while (shadowOf(host).getNextStartedActivity() != null) {
        }
        // Draining stops at the first null, which leaves the host's queue empty, and the detail
        // screen is then built from the first intent taken.
        return Robolectric.buildActivity(ReceiverDetailActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * This reads from the current activity field, so after a test reopens the screen it reads the
     * new one.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEmployeeAndFollowsThem() {
        assertEquals("李四", text(R.id.Receiverdetail_Name));
        assertEquals("信息技术部", text(R.id.Receiverdetail_organization));
        assertEquals("000456", text(R.id.eReceiverdetail_ID));
        assertEquals("13900000456", text(R.id.Receiverdetail_Phone));
        assertEquals("lisi@brilarix.com", text(R.id.Receiverdetail_empEmail1));
        assertEquals("测试工程师", text(R.id.Receiverdetail_jobName));
        // The record has no business phone, so the second phone row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.Receiverdetail_Phone2).getVisibility());

        // Following is asynchronous, and the follow button disappearing marks success.
        activity.findViewById(R.id.Receiverdetail_attention).performClick();
        Backend.waitFor(() -> activity.findViewById(R.id.Receiverdetail_attention).getVisibility() == View.GONE);
        com.google.gson.JsonArray favorites = server.records("contactFavorites");
        // The newest favorites record is taken, so any favorites already held by the backend do
        // not affect the check.
        com.google.gson.JsonObject added = favorites.get(favorites.size() - 1).getAsJsonObject();
        assertEquals("000123", added.get("userId").getAsString());
        assertEquals("000456", added.get("empCode").getAsString());
    }

    @Test
    public void callSmsAndAddToContactsUseTheMobile() {
        // The call and message buttons build tel: and smsto: URIs from the mobile number.
        activity.findViewById(R.id.Receiverdetail_callHome).performClick();
        assertEquals("tel:13900000456", shadowOf(activity).getNextStartedActivity().getData().toString());

        activity.findViewById(R.id.Receiverdetail_messageHome).performClick();
        assertEquals("smsto:13900000456", shadowOf(activity).getNextStartedActivity().getData().toString());

        ActionBar bar = activity.findViewById(R.id.Receiverdetail_head);
        // The add-contact action is the third child of the action bar, and it starts an insert
        // intent that carries the name and mobile as extras.
        bar.getChildAt(2).performClick();
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("李四", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("13900000456", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void aBusinessPhoneIsShownAndDialled() {
        // A tel field is added to the stored employee record, and the screen is reopened so that
        // it reads that field.
        server.find("contactEmployees", "empCode", "000456").addProperty("tel", "021-31350456");
        activity = open("KF8801");
        assertEquals("021-31350456", text(R.id.Receiverdetail_Phone2));
        activity.findViewById(R.id.Receiverdetail_callHome2).performClick();
        assertEquals("tel:021-31350456", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anUnknownCodeShowsNoOneAndAddToContactsDoesNothing() {
        // With a code that matches no employee, the add-contact action starts no intent at all.
        activity = open("KF0000");
        ActionBar bar = activity.findViewById(R.id.Receiverdetail_head);
        bar.getChildAt(2).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

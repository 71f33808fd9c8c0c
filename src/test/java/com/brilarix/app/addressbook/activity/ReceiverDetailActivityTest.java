package com.brilarix.app.addressbook.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.email.MailSession;
import com.brilarix.app.addressbook.view.ActionBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ReceiverDetailActivityTest {
    private static final String DETAIL = "{\"errorCode\":\"0\",\"data\":{\"empCode\":\"000456\",\"empName\":\"李四\","
            + "\"orgName\":\"产品部\",\"mobileNo\":\"13900005678\",\"email\":\"lisi@corp.example\",\"jobName\":\"产品经理\","
            + "\"jobDuty\":\"产品\",\"tel\":\"\",\"headPhoto\":\"\",\"gender\":\"w\",\"myFavoritesStatus\":\"N\"}}";

    private BackendServer server;
    private ReceiverDetailActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        MailSession.login(server, "000123", "pass123");
        Intent intent = new Intent().putExtra("searchCode", DETAIL);
        activity = Robolectric.buildActivity(ReceiverDetailActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEmployeeAndFollowsThem() {
        assertEquals("李四", text(R.id.Receiverdetail_Name));
        assertEquals("产品部", text(R.id.Receiverdetail_organization));
        assertEquals("000456", text(R.id.eReceiverdetail_ID));
        assertEquals("13900005678", text(R.id.Receiverdetail_Phone));
        assertEquals("lisi@corp.example", text(R.id.Receiverdetail_empEmail1));
        assertEquals("产品经理", text(R.id.Receiverdetail_jobName));
        assertEquals(View.GONE, activity.findViewById(R.id.Receiverdetail_Phone2).getVisibility());

        activity.findViewById(R.id.Receiverdetail_attention).performClick();
        Backend.waitFor(() -> activity.findViewById(R.id.Receiverdetail_attention).getVisibility() == View.GONE);
        com.google.gson.JsonArray favorites = server.records("contactFavorites");
        com.google.gson.JsonObject added = favorites.get(favorites.size() - 1).getAsJsonObject();
        assertEquals("000123", added.get("userId").getAsString());
        assertEquals("000456", added.get("empCode").getAsString());
    }

    @Test
    public void callSmsAndAddToContactsUseTheMobile() {
        activity.findViewById(R.id.Receiverdetail_callHome).performClick();
        assertEquals("tel:13900005678", shadowOf(activity).getNextStartedActivity().getData().toString());

        activity.findViewById(R.id.Receiverdetail_messageHome).performClick();
        assertEquals("smsto:13900005678", shadowOf(activity).getNextStartedActivity().getData().toString());

        ActionBar bar = activity.findViewById(R.id.Receiverdetail_head);
        bar.getChildAt(2).performClick();
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("李四", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("13900005678", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }
}

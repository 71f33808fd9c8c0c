/*
 * Tests adding and editing external contacts from the contacts tab. setUp logs in, opens the
 * contacts container, waits for its seven page fragments, opens the external contacts page and
 * waits for its single stored contact. Each test then opens AddExternalContactActivity with the
 * intent that page started. Saving posts a record and refreshes the list; an invalid phone or
 * email sets a field error without a request; a long press opens the form filled in for editing.
 */
package com.brilarix.app.addressbook.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AddExternalContactActivityTest {
    private BackendServer server;
    /**
     * This is the external contacts page; it and its list are shared by the tests to check that
     * the list refreshes.
     */
    private ContactsFragment external;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = Backend.start();
        ContactsTestAccess.login(server);
        ContactsContainerFragment home = ContactsTestAccess.openContactsTab();
        Backend.waitFor(() -> home.getPageFragments().size() == 7);
        external = ContactsTestAccess.openPage(home, "外部联系人");
        list = external.getView().findViewById(R.id.rv);
        Backend.waitFor(() -> list.getChildCount() == 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void type(AddExternalContactActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * The toolbar's end button submits the form.
     */
    private static void submit(AddExternalContactActivity form) {
        form.findViewById(R.id.tvEndBtn).performClick();
    }

    @Test
    public void aNewContactIsSavedAndTheListRefreshes() {
        external.getView().findViewById(R.id.tvAddContacts).performClick();
        AddExternalContactActivity form = Robolectric.buildActivity(AddExternalContactActivity.class,
                ContactsTestAccess.nextStarted(external.getActivity())).setup().get();
        type(form, R.id.etName, "林经理");
        type(form, R.id.etPhoneNum, "139-0000-1111");
        type(form, R.id.etEmail, "lin@example.com");
        type(form, R.id.etCompany, "顺达物流");
        ((RadioButton) form.findViewById(R.id.rbFemale)).setChecked(true);
        ((RadioButton) form.findViewById(R.id.rbSupplier)).setChecked(true);
        submit(form);

        Backend.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Index 1 is the new record, stored after the one that was already there.
        JsonObject saved = server.records("externalContacts").get(1).getAsJsonObject();
        assertEquals("000123", saved.get("userId").getAsString());
        assertEquals("139-0000-1111", saved.get("mobileNo").getAsString());
        // The female choice is saved as f under the gendar key.
        assertEquals("f", saved.get("gendar").getAsString());
        assertEquals("供应商", saved.get("tag").getAsString());
        Backend.waitFor(() -> list.getChildCount() == 2);
        // After saving, the list reloads and shows both contacts in order, each row as the name, a
        // separator and --.
        assertEquals(List.of("陈客户 | --", "林经理 | --"), ContactsTestAccess.rows(list));
    }

    @Test
    public void aWrongPhoneOrEmailIsRefusedWithoutARequest() {
        external.getView().findViewById(R.id.tvAddContacts).performClick();
        AddExternalContactActivity form = Robolectric.buildActivity(AddExternalContactActivity.class,
                ContactsTestAccess.nextStarted(external.getActivity())).setup().get();
        type(form, R.id.etName, "林经理");
        // Five digits are rejected as a phone number, and the error is read from the field itself.
        type(form, R.id.etPhoneNum, "12345");
        type(form, R.id.etEmail, "lin@example.com");
        submit(form);
        assertEquals("请输入正确电话号码", ((EditText) form.findViewById(R.id.etPhoneNum)).getError().toString());

        type(form, R.id.etPhoneNum, "13900001111");
        // An address without @ is rejected in the same way, with the error on the email field.
        type(form, R.id.etEmail, "lin.example.com");
        submit(form);
        assertEquals("请输入正确邮箱地址", ((EditText) form.findViewById(R.id.etEmail)).getError().toString());
        // Only the stored record is still there, so neither refused submit reached the server.
        assertEquals(1, server.records("externalContacts").size());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void aLongPressEditsTheContact() {
        // A long press on the existing row opens the same form in edit mode with its fields filled
        // in.
        ContactsTestAccess.row(list, "陈客户 | --").performLongClick();
        AddExternalContactActivity form = Robolectric.buildActivity(AddExternalContactActivity.class,
                ContactsTestAccess.nextStarted(external.getActivity())).setup().get();
        assertEquals("编辑外部联系人", ContactsTestAccess.texts(form.findViewById(R.id.tvToolbarTitle)).get(0));
        assertEquals("陈客户", ((EditText) form.findViewById(R.id.etName)).getText().toString());
        assertTrue(((RadioButton) form.findViewById(R.id.rbCustomer)).isChecked());

        type(form, R.id.etCompany, "远航国际");
        submit(form);
        Backend.waitFor(form::isFinishing);
        // Editing updates the existing record, found by its id, instead of adding a new one.
        assertEquals(1, server.records("externalContacts").size());
        assertEquals("远航国际", server.find("externalContacts", "id", "ext-1").get("company").getAsString());
    }
}

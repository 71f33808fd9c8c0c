package com.brilarix.app.addressbook.email;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.EmpQueryActivity;
import com.brilarix.app.addressbook.activity.LoginActivity;
import com.brilarix.app.addressbook.email.view.EmailListActivity;
import com.brilarix.app.addressbook.kit.DeviceIdHelper;
import com.brilarix.app.addressbook.web_apps.WorkTab;

import org.robolectric.Robolectric;

import backend.BackendServer;

/** Logs a sample user in through the login screen, so the backend holds its session. */
public final class MailSession {
    private MailSession() {
    }

    public static void login(BackendServer server, String userId, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        server.find("users", "userId", userId).getAsJsonArray("devices").add(DeviceIdHelper.getDeviceId(activity));
        ((EditText) activity.findViewById(R.id.inputName)).setText(userId);
        ((EditText) activity.findViewById(R.id.inputPass)).setText(password);
        activity.findViewById(R.id.buttonLogin).performClick();
        Backend.waitFor(() -> shadowOf(activity).getNextStartedActivity() != null);
    }

    /** Opens the mail app from the home screen's work tab, where the backend lists it as a native app. */
    public static EmailListActivity openList(BackendServer server) {
        Intent intent = WorkTab.tap("邮件");
        assertEquals(EmailListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EmailListActivity.class, intent).setup().get();
    }

    /** Picks the person in the contacts picker the caller has just opened, and hands the picker's result back. */
    public static void pick(Activity caller, String name) {
        Intent pick = shadowOf(caller).getNextStartedActivityForResult().intent;
        EmpQueryActivity picker = Robolectric.buildActivity(EmpQueryActivity.class, pick).setup().get();
        ((TextView) picker.findViewById(R.id.ct_search)).setText(name);
        picker.findViewById(R.id.btn_cancelSearch).performClick();
        ListView list = picker.findViewById(R.id.ListView);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(caller).receiveResult(pick, shadowOf(picker).getResultCode(), null);
    }

    /** The user's mails of one folder in the backend's records. */
    public static java.util.List<com.google.gson.JsonObject> mails(BackendServer server, String owner, String folder) {
        java.util.List<com.google.gson.JsonObject> out = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : server.records("mails")) {
            com.google.gson.JsonObject m = e.getAsJsonObject();
            if (owner.equals(m.get("owner").getAsString()) && folder.equals(m.get("folder").getAsString())) {
                out.add(m);
            }
        }
        return out;
    }
}

package com.brilarix.app.addressbook.email;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.LoginActivity;
import com.brilarix.app.addressbook.kit.DeviceIdHelper;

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

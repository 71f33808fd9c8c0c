/*
 * Logs the sample user in through the real login screen against a BackendServer. First it adds the
 * id DeviceIdHelper reports for this activity to that user's devices array in the backend data.
 * Then it fills in name and password and taps login.
 */
package com.brilarix.app.addressbook.web_apps;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.LoginActivity;
import com.brilarix.app.addressbook.kit.DeviceIdHelper;

import org.robolectric.Robolectric;

import backend.BackendServer;

/** Logs the sample user 000123 in through the login screen, as the app does before any H5 app opens. */
public final class WebLogin {
    private WebLogin() {
    }

    public static void login(BackendServer server) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        server.find("users", "userId", "000123").getAsJsonArray("devices").add(DeviceIdHelper.getDeviceId(activity));
        ((EditText) activity.findViewById(R.id.inputName)).setText("000123");
        ((EditText) activity.findViewById(R.id.inputPass)).setText("pass123");
        activity.findViewById(R.id.buttonLogin).performClick();
        // Login completes in the background. waitFor polls until the login screen queues its next
        // activity, and callers rely on this before they open other screens.
        Backend.waitFor(() -> shadowOf(activity).getNextStartedActivity() != null);
    }
}

/*
 * Boots the app as the device launcher would and prints what the first screen shows. Backend.start
 * brings the server up and points the environment config and NetConstants at it. The test then
 * resolves the package's launch intent to an Activity class, runs that class through the full
 * Robolectric lifecycle, and flattens its view tree into text with describe. The asserts check
 * that the launcher is LoginActivity, the Application is an IApplication, and the screen text
 * contains the login label. The server is stopped in finally, so a failed assert still shuts it
 * down.
 */
package com.brilarix.app.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilarix.app.addressbook.activity.LoginActivity;
import com.brilarix.app.addressbook.app.IApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The app's start: the backend stand-in, then the manifest's launcher activity, printing what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsTheLoginScreen() throws Exception {
        // Started before any activity exists, so NetConstants already holds this server's URL when
        // the launcher activity is created.
        BackendServer server = Backend.start();
        try {
            // The launch intent comes from the manifest's launcher entry rather than a named
            // class; with no such entry it is null and the next line throws.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // asSubclass checks the cast here, so a launcher that is not an Activity fails at once
            // with ClassCastException.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, so the decor view holds
            // the laid-out screen.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            StringBuilder screen = new StringBuilder();
            describe(activity.getWindow().getDecorView(), screen);
            System.out.println("backend: " + server.baseUrl() + "\nscreen of " + launcher.getSimpleName() + ":\n" + screen);

            assertEquals(LoginActivity.class, launcher);
            assertTrue(RuntimeEnvironment.getApplication() instanceof IApplication);
            assertTrue(screen.toString().contains("登录"));
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth-first; a non-VISIBLE view returns before the child loop, hiding its
     * whole subtree. An empty text view prints its hint, e.g. an empty EditText with hint X gives
     * "EditText: [X]".
     */
    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            out.append("  ").append(view.getClass().getSimpleName()).append(": ").append(shown).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

/*
 * Tests that the FAQ entry on the settings screen opens the quick help screen, that a monitor log
 * of type 251 reaches the local backend, and that the help screen starts with its tips text.
 */
package com.brilarix.app.addressbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.brilarix.setting.R;
import com.brilarix.setting.view.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class QuickHelpActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        WebLogin.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void faqEntryInTheSettingsShowsTheHelpPage() {
        // R here is the settings module's R, imported for the settingCenter id.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        LinearLayout center = settings.findViewById(R.id.settingCenter);
        // The settings rows are matched by their label, and every child is cast to TextView, so a
        // row of any other type would throw.
        for (int i = 0; i < center.getChildCount(); i++) {
            if ("常见问题".equals(((TextView) center.getChildAt(i)).getText().toString())) {
                center.getChildAt(i).performClick();
            }
        }
        // The started intent is taken from the application's shadow rather than from the settings
        // activity's.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuickHelpActivity.class.getName(), open.getComponent().getClassName());
        // The monitor log is sent asynchronously, so the test waits for a record of type 251.
        Backend.waitFor(() -> server.find("monitorLogs", "monitorType", "251") != null);

        QuickHelpActivity help = Robolectric.buildActivity(QuickHelpActivity.class, open).setup().get();
        // The text is reached by position: the first child of the content root, then that view's
        // first child.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        String text = ((TextView) scroll.getChildAt(0)).getText().toString();
        assertTrue(text, text.startsWith("使用技巧") && text.contains("工作台"));
    }
}

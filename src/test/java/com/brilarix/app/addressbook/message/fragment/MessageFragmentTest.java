/*
 * Robolectric test of the notice list HuanxingActivity shows for type 3, run against the backend.
 * It checks the three rows, the empty view and the unread dots. It then checks what tapping each
 * of the first two notices does: the first toasts that the app is missing, and the second opens a
 * TemplateActivity page after the doc package folder exists. Each tapped notice is reported read
 * to the server.
 */
package com.brilarix.app.addressbook.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.message.activity.HuanxingActivity;
import com.brilarix.app.addressbook.web_apps.WebLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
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

    /**
     * Reads a notice's read flag from the backend store rather than from the list.
     */
    private boolean read(String noticeId) {
        return server.find("notices", "noticeId", noticeId).get("read").getAsBoolean();
    }

    @Test
    public void listsNoticesOfTheTypeAndMarksTheOpenedOneRead() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuanxingActivity.class).putExtra("type", "3");
        HuanxingActivity activity = Robolectric.buildActivity(HuanxingActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Three rows are expected, so the empty view tv_empty must be GONE.
        Backend.waitFor(() -> list.getChildCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
        assertEquals("差旅申请已通过", ((TextView) list.getChildAt(0).findViewById(R.id.tv_notice_title)).getText().toString());
        // Unread rows show the dot; the third row is read and its dot is INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.v_notice_unread).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById(R.id.v_notice_unread).getVisibility());

        list.getChildAt(0).performClick();
        // The tap still reports N301 as read, even though it only toasts that the app is missing.
        assertEquals("没有安装欢行应用", ShadowToast.getTextOfLatestToast());
        Backend.waitFor(() -> read("N301"));

        // Creates app_package/doc under the quamevo external files folder before the tap that is
        // expected to open the doc page.
        assertTrue(new File(activity.getExternalFilesDir("quamevo"), "app_package/doc").mkdirs());
        list.getChildAt(1).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), page.getComponent().getClassName());
        // The page path must carry the logged-in user name and a casCookie parameter.
        assertTrue(page.getStringExtra("path").startsWith("app_package/doc/index.html?&userId=" + IApplication.userName + "&casCookie="));
        Backend.waitFor(() -> read("N302"));
    }
}

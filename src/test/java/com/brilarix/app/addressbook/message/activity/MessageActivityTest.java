/*
 * Robolectric test of the notice list reached through the ARouter path /message/MessageActivity
 * with a type and a type name. The open helper routes from a home page activity and rebuilds the
 * started intent, so the screen gets the extras exactly as the router set them. For workflow
 * notices (type 5) the test checks the title, the two rows and the web page each tap opens. It
 * then checks that an opened notice turns read on the server, the iv_right toast and the
 * mark-all-read popup.
 */
package com.brilarix.app.addressbook.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.web_apps.WebLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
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
     * Reads a notice's read flag from the backend store, so the test sees what the app reported
     * rather than what it draws.
     */
    private boolean read(String noticeId) {
        return server.find("notices", "noticeId", noticeId).get("read").getAsBoolean();
    }

    private MessageActivity open(String type, String typeName) {
        // A set-up home page gives the router a context whose started intents Robolectric records.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ARouter.getInstance().build("/message/MessageActivity").withString("type", type).withString("typename", typeName).navigation(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    @Test
    public void listsWorkflowNoticesOpensThemAndMarksAllRead() {
        MessageActivity activity = open("5", "新工作流");
        assertEquals("新工作流", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        Backend.waitFor(() -> list.getChildCount() == 2);
        assertEquals("采购申请待审批", ((TextView) list.getChildAt(0).findViewById(R.id.tv_notice_title)).getText().toString());

        list.getChildAt(0).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), page.getComponent().getClassName());
        // The path must carry the logged-in user name and a token; the path itself is the failure
        // message so a mismatch shows the whole URL.
        assertTrue(page.getStringExtra("path"), page.getStringExtra("path").startsWith("app_package/workflow/index.html?userId=" + IApplication.userName + "&token="));
        assertTrue(page.getStringExtra("path"), page.getStringExtra("path").contains("#/other/fssc/apply/Q88/M1/7/" + IApplication.userName + "/true/true/0/1/进行中待我审批/PO"));
        // waitFor polls until the server has the opened notice N501 stored as read.
        Backend.waitFor(() -> read("N501"));

        list.getChildAt(1).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("path").startsWith("app_package/workflow/n_workflow/seal_detail.jsp?&userId=" + IApplication.userName + "&entry=home&flowtype=seal"));

        activity.findViewById(R.id.iv_right).performClick();
        // iv_right toasts 没有安装新工作流应用 when the workflow app is absent.
        assertEquals("没有安装新工作流应用", ShadowToast.getTextOfLatestToast());

        // The second row still shows its unread dot before mark-all-read is used.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.v_notice_unread).getVisibility());
        activity.findViewById(R.id.iv_right2).performClick();
        // iv_right2 opens a popup window; its tv_read entry marks the listed notices read, and the
        // dot on the second row then stops being visible.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_read).performClick();
        Backend.waitFor(() -> list.getChildAt(1).findViewById(R.id.v_notice_unread).getVisibility() != View.VISIBLE);
        // The test expects N401's stored read flag to still be false after the popup action.
        assertEquals(false, read("N401"));
    }
}

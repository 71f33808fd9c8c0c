/*
 * Tests the message center list against a local backend that holds four messages for the logged-in
 * user. The test waits for the RecyclerView to bind four rows, adds a fifth record to the backend,
 * pulls to refresh and expects the new record at the top. It then clicks rows to check which
 * screen each link type opens and with which extras. Finally it builds the feedback detail screen
 * from the captured intent and waits for the reply text that screen loads.
 */
package com.brilarix.app.addressbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.MessageCenterBean;
import com.brilarix.app.addressbook.new_view.NewFeedBackDetailView;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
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
     * getChildAt counts the row views currently laid out, so row is a child index of the
     * RecyclerView.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call returns only
     * the intent its own click started.
     */
    private Intent open(MessageCenterActivity activity, RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsRefreshesAndOpensEachLinkType() {
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.MessageCenterLists);
        // Rows bind only after the backend answers, so the test waits for four children instead of
        // asserting at once.
        Backend.waitFor(() -> list.getChildCount() == 4);
        assertEquals("您的反馈已回复", text(list, 0, R.id.tv_message_center_alert));
        assertEquals("系统升级通知", text(list, 3, R.id.tv_message_center_alert));

        // The added record has link type 0 and the latest createTime, and after the refresh it is
        // expected as row 0.
        server.records("messageCenter").add(JsonParser.parseString("{\"userId\":\"000123\",\"id\":9,\"alert\":\"新的通知\","
                + "\"content\":\"下拉后可见\",\"linkType\":0,\"linkAddr\":\"\",\"extras\":\"\",\"createTime\":1800000000000}"));
        SwipeRefreshLayout refresh = activity.findViewById(R.id.MessageCenterSwipeRefreshLayout);
        // Five rows and a spinner that is no longer refreshing show that the reload both ran and
        // finished.
        refresh.pull();
        Backend.waitFor(() -> list.getChildCount() == 5);
        assertEquals("新的通知", text(list, 0, R.id.tv_message_center_alert));
        assertFalse(refresh.isRefreshing());

        // Row 0, with link type 0, opens the message detail screen with the whole bean as a
        // serializable extra.
        Intent detail = open(activity, list, 0);
        assertEquals(MessageCenterDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("下拉后可见", ((MessageCenterBean) detail.getSerializableExtra("messageCenterDetailData")).getContent());

        // The feedback row opens the feedback detail with its id and a message tag as string
        // extras.
        Intent feedback = open(activity, list, 1);
        assertEquals(NewFeedBackDetailView.class.getName(), feedback.getComponent().getClassName());
        assertEquals("1", feedback.getStringExtra("detailId"));
        assertEquals("messageTagNUM3", feedback.getStringExtra("messageTag"));

        // This row's extras produce a template page path with a requestId query.
        Intent withExtras = open(activity, list, 2);
        assertEquals(TemplateActivity.class.getName(), withExtras.getComponent().getClassName());
        assertEquals("app_package/leave/index.html?requestId=R1001", withExtras.getStringExtra("path"));

        // A plain link row opens its address as the page path and tags the page with the
        // messageCenter monitor type.
        Intent link = open(activity, list, 3);
        assertEquals("app_package/health/index.html", link.getStringExtra("path"));
        assertEquals("messageCenter", link.getStringExtra("motitorType"));

        // The intent captured from row 1 is reused to start the real feedback page, which fills
        // its reply asynchronously from the backend.
        NewFeedBackDetailView page = Robolectric.buildActivity(NewFeedBackDetailView.class, feedback).setup().get();
        TextView reply = page.findViewById(R.id.tv_feedback_detail_reply);
        Backend.waitFor(() -> reply.length() > 0);
        assertEquals("回复: 已修复, 请更新到最新版本", reply.getText().toString());
        assertEquals("搜索同事时偶尔没有结果", ((TextView) page.findViewById(R.id.tv_feedback_detail_content)).getText().toString());
    }
}

/*
 * Tests the task list tabs on the new home page against a backend whose tasks records the tests
 * can add to. open() builds the home page and waits for four tab titles and a visible page whose
 * list has rows. Helpers find the visible pager page and its RecyclerView, read a row's text, and
 * measure a view's height at a fixed width. One test checks start-time labels, paging, the
 * no-more-data state and a refresh that updates the tab title count. The other checks group
 * expansion, calling after a confirmation dialog and opening a meeting's detail.
 */
package com.brilarix.app.addressbook.task_panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.brilarix.app.addressbook.activity.NewsHuiYiDetailActivity;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TaskListFragmentTest {
    private BackendServer server;
    private ActivityController<HomePageActivity> controller;
    private HomePageActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        // tab pages kept from home screens of earlier test classes
        TaskFragmentCache.clearCache();
        WebLogin.login(server);
    }

    @After
    public void tearDown() {
        // Relies on open() having set the controller, which both tests here do.
        controller.pause().stop().destroy();
        server.stop();
    }

    private void open() {
        controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        activity = controller.get();
        // The tab titles and the page's list load asynchronously, so the wait requires four titles
        // and a page whose list has rows.
        Backend.waitFor(() -> titles().getChildCount() == 4 && list() != null && list().getChildCount() > 0);
    }

    private LinearLayout titles() {
        return ((CommonNavigator) ((MagicIndicator) activity.findViewById(R.id.magicIndicator)).getNavigator()).getTitleContainer();
    }

    /**
     * The pager also keeps neighboring pages as children, so the visible one is picked. Returns
     * null while none is visible yet.
     */
    private View page() {
        ViewPager pager = activity.findViewById(R.id.fragment_task_list);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private int height(View view) {
        // Measures at an exact width of 320 pixels with unbounded height, so the result is the
        // height the content asks for and can be compared before and after expanding.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    private RecyclerView list() {
        View page = page();
        return page == null ? null : page.findViewById(R.id.rv);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void addMeeting(String id, long startTimeNum) {
        // Appends a meeting task whose startTimeNum is in epoch milliseconds and whose startTime
        // display text is fixed.
        server.records("tasks").add(JsonParser.parseString("{\"userCode\":\"000123\",\"type\":\"Meeting\",\"showType\":\"FixedassetMoudle\","
                + "\"typeName\":\"会议\",\"taskInfo\":{\"taskId\":\"" + id + "\",\"taskName\":\"会议" + id + "\",\"startTime\":\"今天\","
                + "\"startTimeNum\":\"" + startTimeNum + "\"}}"));
    }

    @Test
    public void pagesRefreshesAndMarksTasksAboutToStart() {
        // A starts in 10 minutes and is expected to read "about to start" in 0xFFE7320C with the
        // clock icon shown. B started a minute ago and reads "already started". C is five hours
        // away and shows its startTime text. D and E have a time of 0.
        long now = System.currentTimeMillis();
        addMeeting("A", now + 10 * 60 * 1000);
        addMeeting("B", now - 60 * 1000);
        addMeeting("C", now + 5 * 60 * 60 * 1000);
        addMeeting("D", 0);
        addMeeting("E", 0);
        open();
        // Title 2 is the tab that lists these meetings. Its first page shows 5 rows, with A, B and
        // C at rows 1, 2 and 3.
        titles().getChildAt(2).performClick();
        Backend.waitFor(() -> list() != null && list().getChildCount() == 5 && "会议A".equals(text(list().getChildAt(1), R.id.tvTaskName)));
        assertEquals("即将开始", text(list().getChildAt(1), R.id.tvTime));
        assertEquals(0xFFE7320C, ((TextView) list().getChildAt(1).findViewById(R.id.tvTime)).getCurrentTextColor());
        assertEquals(View.VISIBLE, list().getChildAt(1).findViewById(R.id.ivTimeIcon).getVisibility());
        assertEquals("已经开始", text(list().getChildAt(2), R.id.tvTime));
        assertEquals("今天", text(list().getChildAt(3), R.id.tvTime));

        SmartRefreshLayout refresh = page().findViewById(R.id.rf);
        // Loading more adds one row, for 6 in all, and then marks that there is no more data.
        refresh.autoLoadMore();
        Backend.waitFor(() -> list().getChildCount() == 6);
        assertTrue(refresh.isNoMoreData());

        // After F is added, the refresh returns to a first page of 5 rows. After the 500 ms delay,
        // the tab title is expected to show a total of 7.
        addMeeting("F", 0);
        refresh.autoRefresh();
        Backend.waitFor(() -> list().getChildCount() == 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Backend.waitFor(() -> "会议 7".equals(((TextView) titles().getChildAt(2)).getText().toString()));
    }

    @Test
    public void expandsGroupsOpensTasksAndCallsAfterConfirming() {
        open();
        RecyclerView list = list();
        // Row 3 is a group of three items. Expanding it changes the label to collapse and makes
        // its layout taller than the collapsed measure.
        View group = list.getChildAt(3);
        assertEquals("展开全部3项", text(group, R.id.tvExpand));
        int stackedHeight = height(group.findViewById(R.id.expandableLayout));
        group.findViewById(R.id.llExpand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("收起", text(group, R.id.tvExpand));
        assertTrue(height(group.findViewById(R.id.expandableLayout)) > stackedHeight);

        // Tapping the user info only opens a confirmation dialog. The call intent starts only
        // after the positive button is pressed.
        list.getChildAt(0).findViewById(R.id.tvUserInfo).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否拨打电话:13900005678", shadowOf(confirm).getMessage().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900005678", call.getDataString());

        // Row 1 opens the meeting detail, which is built here from the captured intent so its
        // title and place text can be checked.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsHuiYiDetailActivity.class.getName(), detail.getComponent().getClassName());
        NewsHuiYiDetailActivity page = Robolectric.buildActivity(NewsHuiYiDetailActivity.class, detail).setup().get();
        assertEquals("09:30-10:30\n周例会", ((TextView) page.findViewById(R.id.tv_huiyi_name)).getText().toString());
        assertEquals("3 楼会议室", ((TextView) page.findViewById(R.id.tv_huiyi_station)).getText().toString());

    }
}

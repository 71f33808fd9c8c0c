/*
 * Robolectric tests of the task panel on the home screen, run against a local test backend. Each
 * test logs in, opens HomePageActivity and polls the views with Backend.waitFor, because network
 * results arrive on other threads. The helpers read state back as comma-joined text: tab titles
 * come from the MagicIndicator navigator, and task names come from the list on the visible
 * ViewPager page. tap sends a raw down and up pair to drive the calendar.
 */
package com.brilarix.app.addressbook.task_panel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.brilarix.app.addressbook.activity.MessageCenterActivity;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.brilarix.app.addressbook.global.search.GlobalSearchActivity;
import com.brilarix.app.addressbook.home.BottomNavigation;
import com.google.gson.JsonParser;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

import backend.BackendServer;
import fm.jiecao.jcvideoplayer_lib.calendar.CalendarView;

@RunWith(RobolectricTestRunner.class)
public class TaskPanelFragmentTest {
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
        // Skips the lifecycle calls when a test has already destroyed the activity itself.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private void open() {
        controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        activity = controller.get();
    }

    private String tabTitles() {
        CommonNavigator navigator = (CommonNavigator) ((MagicIndicator) activity.findViewById(R.id.magicIndicator)).getNavigator();
        LinearLayout titles = navigator.getTitleContainer();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < titles.getChildCount(); i++) {
            text.append(i == 0 ? "" : ",").append(((TextView) titles.getChildAt(i)).getText());
        }
        return text.toString();
    }

    private RecyclerView currentList() {
        ViewPager pager = activity.findViewById(R.id.fragment_task_list);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the page shown to the user is visible; returns null if no page is.
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i).findViewById(R.id.rv);
            }
        }
        return null;
    }

    private String taskNames() {
        RecyclerView list = currentList();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(i == 0 ? "" : ",").append(((TextView) list.getChildAt(i).findViewById(R.id.tvTaskName)).getText());
        }
        return names.toString();
    }

    private void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 10 ms apart count as a tap. Idling the main looper
        // runs the click work they post.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void addTask(String json) {
        server.records("tasks").add(JsonParser.parseString(json));
    }

    @Test
    public void leavingBeforeTheTabsArriveKeepsTheAppRunning() {
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        // The tabs request blocks on the latch, so the activity is destroyed while the call is
        // still in flight.
        server.route("/dpm-management/task_tabs.action", r -> {
            left.await();
            return "{\"errorCode\":0,\"data\":[{\"type\":\"All\",\"typeName\":\"全部\",\"count\":0,\"orderNum\":0}]}";
        });
        open();
        controller.pause().stop().destroy();

        left.countDown();
        // Passes once the late response has been handled without a crash and no calls are still
        // running.
        Backend.waitFor(() -> com.brilarix.app.addressbook.util.OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    @Test
    public void showsTabsBadgeAndTheListOfThePickedDay() {
        LocalDate today = LocalDate.now();
        // Calendar columns run Sunday to Saturday. getValue gives Monday 1 through Sunday 7, so %
        // 7 puts Sunday at 0 and Saturday at 6.
        int todayColumn = today.getDayOfWeek().getValue() % 7;
        // Picks a neighbouring day in the same week row: tomorrow, or yesterday when today is
        // Saturday, whose next day falls in the next row. Column 6 gives column 5.
        LocalDate other = today.plusDays(todayColumn == 6 ? -1 : 1);
        addTask("{\"userCode\":\"000123\",\"date\":\"" + other + "\",\"type\":\"Meeting\",\"showType\":\"FixedassetMoudle\","
                + "\"typeName\":\"会议\",\"taskInfo\":{\"taskId\":\"MT-9\",\"taskName\":\"项目复盘\"}}");
        open();
        Backend.waitFor(() -> "全部 4,审批 1,会议 1,资产 2".equals(tabTitles()));
        // The new task is dated on the other day, so today's list leaves it out.
        Backend.waitFor(() -> "李四 年假 2 天,周例会,早安德邦,笔记本电脑 盘点".equals(taskNames()));
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", ((TextView) activity.findViewById(R.id.tvShowDate)).getText().toString());

        BottomNavigation navigation = activity.getBottomNavigation();
        TextView badge = navigation.getChildAt(0).findViewById(R.id.tvMark);
        // The badge stays hidden while its own tab is shown.
        assertEquals(View.GONE, badge.getVisibility());
        // Added after the first load, so only a new fetch can count it.
        addTask("{\"userCode\":\"000123\",\"type\":\"Asset\",\"showType\":\"FixedassetMoudle\",\"typeName\":\"资产\","
                + "\"taskInfo\":{\"taskId\":\"AS-9\",\"taskName\":\"打印机 盘点\"}}");
        navigation.getChildAt(1).performClick();
        // Switching away shows the new total of 5 on the badge. Returning hides the badge and
        // refreshes the tab counts.
        Backend.waitFor(() -> "5".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        navigation.getChildAt(0).performClick();
        Backend.waitFor(() -> "全部 5,审批 1,会议 1,资产 3".equals(tabTitles()) && badge.getVisibility() == View.GONE);

        CalendarView calendar = activity.findViewById(R.id.calendarView);
        View week = calendar.getWeekViewPager();
        int column = other.getDayOfWeek().getValue() % 7;
        // Aims 5 px inside the day column's left edge and 10 px from the top. With a 700 px week
        // view and column 5, x is 505.
        tap(week, week.getWidth() / 7f * column + 5, 10);
        // selectedDate is written as year-month-day with no zero padding.
        assertEquals(other.getYear() + "-" + other.getMonthValue() + "-" + other.getDayOfMonth(), TaskPanelFragment.selectedDate);
        Backend.waitFor(() -> "李四 年假 2 天,周例会,早安德邦,笔记本电脑 盘点,项目复盘".equals(taskNames()));

        activity.findViewById(R.id.flSearch).performClick();
        // Search and the message center each start their own activity.
        assertEquals(GlobalSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tvMessageCenter).performClick();
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Renders the home screen's calendar month grid off screen and samples pixels to check cell
 * decorations. setUp clears the task page cache and logs in; the test adds a holiday record, opens
 * the home screen and switches the calendar from week to month view. draw then measures and lays
 * out the month pager at a fixed 350 px width and paints it into a bitmap, and badgePixel maps a
 * date to its grid cell and reads one point inside that day's badge. NATIVE graphics mode is
 * needed so the canvas produces real pixels for getPixel.
 */
package com.brilarix.app.addressbook.view.calendar;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.brilarix.app.addressbook.task_panel.TaskFragmentCache;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;

import backend.BackendServer;
import fm.jiecao.jcvideoplayer_lib.calendar.CalendarView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyStyleMonthViewTest {
    /**
     * A fixed width makes each of the seven columns 50 px wide, so sampled positions are
     * predictable.
     */
    private static final int WIDTH = 350;
    private BackendServer server;
    private ActivityController<HomePageActivity> controller;

    @Before
    public void setUp() {
        server = Backend.start();
        // tab pages kept from home screens of earlier test classes
        TaskFragmentCache.clearCache();
        WebLogin.login(server);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    private static Bitmap draw(View view) {
        // Height is left unspecified so the view reports its natural height for every row of the
        // month.
        view.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, WIDTH, view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A point inside the round badge behind the day number of the given date in the month grid. */
    private static int badgePixel(Bitmap month, LocalDate date, int cellHeight) {
        // The column of the month's first day (Sunday 0) plus the day offset gives the cell index;
        // a month starting on Wednesday puts the 10th at 3 + 9 = 12, which is row 1, column 5.
        int index = date.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + date.getDayOfMonth() - 1;
        // x sits 14 px left of the column centre and y 18 px below the row top; for index 12 that
        // is x = 250 + 25 - 14 = 261 and y = cellHeight + 18.
        int x = index % 7 * (WIDTH / 7) + WIDTH / 7 / 2 - 14;
        int y = index / 7 * cellHeight + 18;
        return month.getPixel(x, y);
    }

    @Test
    public void monthCellsShowHolidayBadgeAndToday() {
        LocalDate today = LocalDate.now();
        // Both dates avoid today: the holiday is the 10th, or the 11th when today is the 10th, and
        // the plain day is the 12th or 13th, so the two never coincide.
        LocalDate holiday = today.withDayOfMonth(today.getDayOfMonth() == 10 ? 11 : 10);
        LocalDate plain = today.withDayOfMonth(today.getDayOfMonth() == 12 ? 13 : 12);
        server.records("holidays").add(JsonParser.parseString("{\"date\":\"" + holiday + "\",\"name\":\"测试节日\"}"));
        controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity activity = controller.get();
        TextView toggle = activity.findViewById(R.id.tvViewCheck);
        assertEquals("月视图", toggle.getText().toString());
        // Clicking the toggle changes its text and makes the month pager the visible one.
        toggle.performClick();
        assertEquals("周视图", toggle.getText().toString());

        CalendarView calendar = activity.findViewById(R.id.calendarView);
        View month = calendar.getMonthViewPager();
        assertEquals(View.VISIBLE, month.getVisibility());
        // Row height is 56 dp converted to pixels and rounded, giving 56 px at density 1 and 84 px
        // at density 1.5.
        int cellHeight = (int) (56 * activity.getResources().getDisplayMetrics().density + 0.5f);
        // The holiday colour is awaited because holidays load after the screen opens, and each
        // attempt redraws the grid before sampling.
        Backend.waitFor(() -> badgePixel(draw(month), holiday, cellHeight) == 0xFFE7320C);
        Bitmap drawn = draw(month);
        assertEquals(0xFF1E6FE0, badgePixel(drawn, plain, cellHeight));
        assertEquals(0xFF3D8BF2, badgePixel(drawn, today, cellHeight));
    }
}

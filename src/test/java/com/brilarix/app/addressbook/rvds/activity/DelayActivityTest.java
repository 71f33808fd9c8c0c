/*
 * Robolectric tests of the stay-point screen reached from courier C1001's track screen. Setup
 * shifts the sample data to today and registers one place. It then opens the track screen, selects
 * tab 2, taps into_history and builds DelayActivity from the started intent. Finally it waits for
 * three markers and for the server to hold the 快点员滞留点分布 statistic. Tests cover the default range
 * and marker info window, the kind filters, and the date pickers with the query button.
 */
package com.brilarix.app.addressbook.rvds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.Places;
import com.androidkun.xtablayout.XTabLayout;
import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.rvds.RvdsData;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DelayActivityTest {
    private BackendServer server;
    private DelayActivity activity;
    private AMap map;

    @Before
    public void setUp() {
        server = Backend.start();
        RvdsData.prepare(server);
        RvdsData.placeAt(31.1655, 121.1352, "嘉松中路", "华新镇嘉松中路1号");
        // from the history button of the courier's analysis tab
        LocusActivity locus = Robolectric.buildActivity(LocusActivity.class, RvdsData.locusIntent("C1001")).setup().get();
        ((XTabLayout) locus.findViewById(R.id.tabLayout)).getChildAt(2).performClick();
        locus.findViewById(R.id.into_history).performClick();
        activity = Robolectric.buildActivity(DelayActivity.class, shadowOf(locus).getNextStartedActivity()).setup().get();
        map = ((MapView) activity.findViewById(R.id.AliMapView)).getMap();
        // Setup waits for both the markers and the statistic record, so every test can read either
        // at once.
        Backend.waitFor(() -> map.getMapScreenMarkers().size() == 3 && statistic() != null);
    }

    @After
    public void tearDown() {
        // Places is cleared so the place registered in setUp does not carry into other tests.
        Places.clear();
        server.stop();
    }

    /**
     * The logged statistic record, or null while the server has none; setUp relies on that null
     * while waiting.
     */
    private JsonObject statistic() {
        return server.find("rvdsStatistics", "functionName", "快点员滞留点分布");
    }

    /**
     * Finds a visible marker by its title and throws instead of returning null.
     */
    private Marker marker(String title) {
        for (Marker m : map.getMapScreenMarkers()) {
            if (title.equals(m.getTitle())) {
                return m;
            }
        }
        throw new AssertionError("no marker " + title);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void yesterdaysStayPointsShowWithTheirInfoWindow() {
        String yesterday = RvdsData.daysAgo(1, "yyyy-MM-dd");
        // The default range runs from yesterday to yesterday, in yyyy-MM-dd.
        assertEquals(yesterday, text(R.id.min_time));
        assertEquals(yesterday, text(R.id.max_time));
        assertEquals("000123", statistic().get("loginName").getAsString());

        map.performMarkerClick(marker("2"));

        assertEquals("50分钟", text(R.id.duration));
        assertEquals("15:10-16:00", text(R.id.time_frame));
        assertEquals("3", text(R.id.sendNum));
        assertEquals("4", text(R.id.billingNum));
        assertEquals("有", text(R.id.istogether));
        // The address matches the place registered in setUp at that point.
        assertEquals("华新镇嘉松中路1号", text(R.id.address));

        map.performMarkerClick(marker("1"));
        // Marker 1 has no place to match, so the window shows 获取地址失败, and its 无 replaces marker
        // 2's 有.
        assertEquals("获取地址失败", text(R.id.address));
        assertEquals("无", text(R.id.istogether));
    }

    private List<String> visibleTitles() {
        List<String> titles = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            titles.add(m.getTitle());
        }
        return titles;
    }

    @Test
    public void filtersShowOnlyTheChosenKinds() {
        // inefficient alone leaves only marker 1 and turns its label white. Adding together shows
        // 1 and 2. Clicking both again turns both filters off, and all three markers return.
        activity.findViewById(R.id.inefficient).performClick();
        assertEquals(List.of("1"), visibleTitles());
        assertEquals(activity.getResources().getColor(R.color.white), ((TextView) activity.findViewById(R.id.inefficient)).getCurrentTextColor());

        activity.findViewById(R.id.together).performClick();
        assertEquals(List.of("1", "2"), visibleTitles());

        activity.findViewById(R.id.inefficient).performClick();
        activity.findViewById(R.id.together).performClick();
        assertEquals(List.of("0", "1", "2"), visibleTitles());
    }

    /**
     * Opens the date dialog of the layout and sets its first NumberPicker to max - (daysAgo - 1),
     * since the maximum value stands for yesterday. For example, daysAgo 3 gives max - 2. It then
     * confirms and idles so the label updates.
     */
    private void pick(int layoutId, int daysAgo) {
        activity.findViewById(layoutId).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker days = (NumberPicker) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0);
        days.setValue(days.getMaxValue() - (daysAgo - 1));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedRangeIsQueriedOnceInFiveSeconds() {
        // The min is picked two days back and the max three days back. The labels end up as min
        // three days back and max two, so the inverted range is swapped.
        pick(R.id.min_time_rl, 2);
        pick(R.id.max_time_rl, 3);
        assertEquals(RvdsData.daysAgo(3, "yyyy-MM-dd"), text(R.id.min_time));
        assertEquals(RvdsData.daysAgo(2, "yyyy-MM-dd"), text(R.id.max_time));

        // Query toasts 正在查询... at once. For this range it then toasts 暂无滞留 and leaves the map
        // without markers.
        activity.findViewById(R.id.query).performClick();
        assertEquals("正在查询...", ShadowToast.getTextOfLatestToast());
        Backend.waitFor(() -> "暂无滞留".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(map.getMapScreenMarkers().isEmpty());

        // A second tap right after the first shows no new toast.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.query).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}

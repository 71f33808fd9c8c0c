/*
 * Tests the courier track screen against a backend primed by RvdsData. open() builds the screen
 * for a courier code, and each test then polls until the asynchronous answers land. Helpers read
 * private fields by reflection to tell when an answer has arrived or when playback has moved,
 * advance the main looper clock to drive playback, and collect page names from the backend's
 * statistics records. The tests cover the header and the day's track, the detail and analyze tabs,
 * the map toggles, playback, calling, a second courier's track, a failing courier-info request and
 * an empty stay analysis.
 */
package com.brilarix.app.addressbook.rvds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.Places;
import com.androidkun.xtablayout.XTabLayout;
import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.rvds.RvdsData;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LocusActivityTest {
    private BackendServer server;
    /**
     * Set by open(). It stays null in a test that never opens the screen, which is why tearDown
     * checks it before use.
     */
    private ActivityController<LocusActivity> controller;
    private LocusActivity activity;
    private AMap map;

    @Before
    public void setUp() {
        server = Backend.start();
        RvdsData.prepare(server);
    }

    @After
    public void tearDown() {
        // Drives the activity through the rest of its lifecycle before the backend is stopped.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Places.clear();
        server.stop();
    }

    /** From the courier's marker on the rvds home. */
    private void open(String courierCode) {
        // The map view is polled for after setup, and the map is read only once the view is there.
        controller = Robolectric.buildActivity(LocusActivity.class, RvdsData.locusIntent(courierCode)).setup();
        activity = controller.get();
        Backend.waitFor(() -> activity.findViewById(R.id.aliMapView) != null);
        map = ((MapView) activity.findViewById(R.id.aliMapView)).getMap();
    }

    /** The answer that the activity keeps in this field has arrived. */
    private boolean answered(String field) {
        // Each answer field stays null until its answer is stored, so a non-null value means that
        // answer has arrived.
        return ReflectionHelpers.getField(activity, field) != null;
    }

    /** The playback marker has left the track's first point. */
    private boolean moved() {
        // currentIndex lives on the activity's locusFragment and is 0 at the track's first point,
        // so any positive value means playback has stepped forward.
        int index = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "locusFragment"), "currentIndex");
        return index > 0;
    }

    /** Runs the main looper's clock (the playback's steps) until the condition holds. */
    private void playUntil(BooleanSupplier condition) {
        // Advances the clock at most 300 steps of 100 ms each, 30 seconds of looper time in all,
        // and checks the condition before each step. The assertion fails the test if the condition
        // still does not hold.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    private String text(int id) {
        TextView view = activity.findViewById(id);
        // A missing view reads as an empty string, so polling conditions can call this before the
        // view exists.
        return view == null ? "" : view.getText().toString();
    }

    private List<String> statistics() {
        List<String> pages = new ArrayList<>();
        // Each statistics record the backend received contributes its pageName. Each tab is
        // expected to report its own page name.
        for (JsonElement e : server.records("rvdsStatistics")) {
            pages.add(e.getAsJsonObject().get("pageName").getAsString());
        }
        return pages;
    }

    @Test
    public void courierHeaderAndTodaysTrack() {
        // Only the start point is given a place, and the end address is expected to show the
        // lookup failure text.
        RvdsData.placeAt(31.155, 121.12, "起点", "华新镇华腾路1号");
        open("C1001");
        // These values fill in asynchronously, so they are polled together, and the assertions
        // below then run on settled views.
        Backend.waitFor(() -> map.getPolylines().size() == 2 && "华新镇华腾路1号".equals(text(R.id.startAddress))
                && "获取地址失败".equals(text(R.id.endAddress)) && statistics().contains("快递员轨迹"));

        assertEquals("王小明 ", text(R.id.name));
        assertEquals("  C1001", text(R.id.id));
        assertEquals("青浦网点", text(R.id.unitName));
        assertEquals("华新片区", text(R.id.duty));
        assertEquals(R.mipmap.avatar_on, shadowOf(((ImageView) activity.findViewById(R.id.avatar)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.oval17copy, shadowOf(((ImageView) activity.findViewById(R.id.isLow)).getDrawable()).getCreatedFromResId());

        // The first polyline carries 24 track points with one color value per point. Two
        // polylines, two markers and two polygons are drawn in all.
        assertEquals(24, map.getPolylines().get(0).getPoints().size());
        assertEquals(24, map.getPolylines().get(0).getOptions().getColorValues().size());
        assertEquals(2, map.getMapScreenMarkers().size());
        assertEquals(2, map.getPolygons().size());
        assertEquals("08:00", text(R.id.startTime));
        assertEquals("18:20", text(R.id.endTime));
        assertEquals("86", text(R.id.startBattery));
        assertEquals("35", text(R.id.endHBattery));
        assertEquals("获取地址失败", text(R.id.endAddress));
        assertTrue(statistics().contains("快递员轨迹"));
    }

    /**
     * Clicks the tab at this child position of the tab layout: in these tests 1 is the detail tab
     * and 2 is the analyze tab.
     */
    private void tab(int index) {
        ((XTabLayout) activity.findViewById(R.id.tabLayout)).getChildAt(index).performClick();
    }

    @Test
    public void detailTabShowsTheDaysTimelineAndSums() {
        open("C1001");
        // Waiting for delayBean first means the detail tab is opened with the stay answer already
        // stored.
        Backend.waitFor(() -> map.getPolylines().size() == 2 && answered("delayBean"));
        tab(1);
        Backend.waitFor(() -> text(R.id.total_mileage).endsWith("km") && statistics().contains("快递员详情"));
        RecyclerView timeline = activity.findViewById(R.id.time_line);
        // The timeline has six rows. Row 0 is the PDA login, and row 2 is a stay with its duration
        // and delivery count. Row 4 is a PDA-off entry whose battery row is hidden.
        assertEquals(6, timeline.getAdapter().getItemCount());

        assertEquals("35.20km", text(R.id.total_mileage));
        assertEquals("区内:30.10", text(R.id.in_area_mileage));
        assertEquals("区外:5.10", text(R.id.out_area_mileage));
        assertEquals("9.00h", text(R.id.total_time));
        assertEquals("2.25h", text(R.id.delay_time));
        assertEquals("区内:0.75", text(R.id.in_area_delay));
        assertEquals("区外:1.50", text(R.id.out_area_delay));
        assertTrue(statistics().contains("快递员详情"));

        View pdaLogin = timeline.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("07:55", ((TextView) pdaLogin.findViewById(R.id.time)).getText().toString());
        assertEquals("PDA登录", ((TextView) pdaLogin.findViewById(R.id.one_one)).getText().toString());
        View stay = timeline.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("区内:华新镇华志路88号", ((TextView) stay.findViewById(R.id.address)).getText().toString());
        assertEquals("滞留时长:45分钟", ((TextView) stay.findViewById(R.id.two)).getText().toString());
        assertEquals("派件:6票", ((TextView) stay.findViewById(R.id.three_one)).getText().toString());
        View pdaOff = timeline.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("PDA未登录 (请提醒快递员登录)", ((TextView) pdaOff.findViewById(R.id.address)).getText().toString());
        assertEquals(View.GONE, ((View) pdaOff.findViewById(R.id.startBattery).getParent()).getVisibility());
    }

    @Test
    public void analyzeTabShowsBatteryRankingMileageAndStays() {
        // The placed address is the one the top stay row in the analyze tab is expected to show.
        RvdsData.placeAt(31.1582, 121.1236, "华志路", "华新镇华志路88号");
        open("C1001");
        tab(2);
        // The wait covers one text from each section of the tab, plus the page's statistics
        // record, before anything is asserted.
        Backend.waitFor(() -> text(R.id.hahaha).contains("次") && text(R.id.avg_mileage_total).endsWith("km")
                && text(R.id.battery).contains("%") && text(R.id.total_bill).endsWith("票") && text(R.id.address_one).startsWith("华")
                && statistics().contains("快递员分析"));

        assertEquals("近一周开机电量82%(请提醒快递员上班前充满电)", text(R.id.battery));
        assertEquals("120票", text(R.id.total_bill));
        assertEquals("2", text(R.id.dept_ranking));
        assertEquals("30.40km", text(R.id.avg_mileage_total));
        assertEquals("区内:25.37km", text(R.id.avg_mileage_inside));
        assertEquals("8.50h", text(R.id.avg_duration_total));
        PieChart mileage = activity.findViewById(R.id.consume_pie_chart);
        // Entry 1 of the mileage pie's first data set is expected to hold 83.
        assertEquals(83f, mileage.getData().getDataSets().get(0).getEntryForIndex(1).getValue(), 0);
        assertEquals("总次数 5 ", text(R.id.total_count));
        assertEquals("日均次数 2.5 ", text(R.id.avg_day_count));
        assertEquals("2次", text(R.id.count_one));
        assertEquals("华新镇华志路88号", text(R.id.address_one));
        assertEquals("09:00-10:00", text(R.id.time_one));
        assertEquals("聚众分布 2次", text(R.id.hahaha));
        assertEquals("2次: 李大力 (C1002) ", text(R.id.together_ranking_one));
        assertTrue(statistics().contains("快递员分析"));

        // The history link opens the delay screen for the same courier.
        activity.findViewById(R.id.into_history).performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(DelayActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("C1001", history.getStringExtra("courierCode"));
    }

    private int textColor(int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void ordersAndStayPointsToggleOnTheMap() {
        RvdsData.placeAt(31.1582, 121.1236, "华志路", "华新镇华志路88号");
        open("C1001");
        // The map starts with the 2 track markers. The order answers and the stay answer must both
        // be stored before any toggling.
        Backend.waitFor(() -> map.getMapScreenMarkers().size() == 2 && answered("delayBean") && answered("orderBean"));

        // Showing to-collect orders raises the marker count to 4, to-send raises it to 5, and
        // stays raise it to 7 once loaded. Toggling to-collect off again brings it back to 5. The
        // button text is white while on and returns to the locus font color when off.
        activity.findViewById(R.id.wait_collect).performClick();
        assertEquals(4, map.getMapScreenMarkers().size());
        assertEquals(activity.getResources().getColor(R.color.white), textColor(R.id.wait_collect));
        activity.findViewById(R.id.wait_send).performClick();
        assertEquals(5, map.getMapScreenMarkers().size());
        activity.findViewById(R.id.delay).performClick();
        Backend.waitFor(() -> map.getMapScreenMarkers().size() == 7);

        // The stay marker is found by its title "0". Clicking it fills the stay duration and
        // address panel.
        Marker stay = null;
        for (Marker marker : map.getMapScreenMarkers()) {
            if ("0".equals(marker.getTitle())) {
                stay = marker;
            }
        }
        map.performMarkerClick(stay);
        assertEquals("45分钟", text(R.id.delay_time));
        assertEquals("华新镇华志路88号", text(R.id.delay_address));

        activity.findViewById(R.id.wait_collect).performClick();
        assertEquals(5, map.getMapScreenMarkers().size());
        assertEquals(activity.getResources().getColor(R.color.font_color_locus), textColor(R.id.wait_collect));
    }

    @Test
    public void noStayPointsToastsAndDrawsNothing() {
        // For C1003 there are no stay points, so toggling stays shows a toast and leaves the map
        // without markers.
        open("C1003");
        Backend.waitFor(() -> "赵小虎 ".equals(text(R.id.name)) && answered("delayBean"));
        activity.findViewById(R.id.delay).performClick();
        assertEquals("暂无滞留", ShadowToast.getTextOfLatestToast());
        assertTrue(map.getMapScreenMarkers().isEmpty());
    }

    @Test
    public void ordersThatDidNotLoadSaySoOnTheirToggles() {
        // Replacing the orders route with a reply that is not JSON makes both order toggles report
        // that there is nothing to show.
        server.route("/dpm-management/rdvs_order.action", r -> "失败");
        open("C1001");
        Backend.waitFor(() -> map.getPolylines().size() == 2);
        activity.findViewById(R.id.wait_collect).performClick();
        assertEquals("暂无待收", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.wait_send).performClick();
        assertEquals("暂无待派", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playbackMovesAlongTheTrackPausesEndsAndResets() {
        open("C1001");
        Backend.waitFor(() -> map.getPolylines().size() == 2);
        // Starting playback relabels the button as reset and shows the play/pause button.
        activity.findViewById(R.id.playback).performClick();
        assertEquals("重置", text(R.id.playback));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playOrPause).getVisibility());

        // Pausing after playback has moved flips the button to play, and the time label is
        // showing.
        playUntil(this::moved);
        activity.findViewById(R.id.playOrPause).performClick();
        assertEquals("播放", text(R.id.playOrPause));
        assertTrue(text(R.id.time).startsWith("时间: "));

        activity.findViewById(R.id.playOrPause).performClick();
        assertEquals("暂停", text(R.id.playOrPause));
        // Resumed playback runs to the end by itself, which relabels the button back to playback
        // and hides play/pause. The track line still has all 24 points.
        playUntil(() -> "回放".equals(text(R.id.playback)));
        assertEquals(View.GONE, activity.findViewById(R.id.playOrPause).getVisibility());
        assertEquals(24, map.getPolylines().get(0).getPoints().size());

        activity.findViewById(R.id.playback).performClick();
        assertEquals("重置", text(R.id.playback));
        // A reset in the middle of playback also returns to the idle labels with the full track.
        playUntil(this::moved);
        activity.findViewById(R.id.playback).performClick();
        assertEquals("回放", text(R.id.playback));
        assertEquals(View.GONE, activity.findViewById(R.id.playOrPause).getVisibility());
        assertEquals(24, map.getPolylines().get(0).getPoints().size());
    }

    @Test
    public void callAsksForThePermissionThenDials() {
        open("C1001");
        Backend.waitFor(() -> "王小明 ".equals(text(R.id.name)));
        // Without CALL_PHONE the click shows a permission dialog instead of dialing. After the
        // grant, the same click starts ACTION_CALL with the courier's number.
        activity.findViewById(R.id.call).performClick();
        assertEquals("电话权限不可用", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getData().toString());
    }

    @Test
    public void inaccurateTrackIsFetchedAgainAsOriginal() {
        // For C1002 the drawn track is expected to have 12 points, not the 24 seen for C1001.
        open("C1002");
        Backend.waitFor(() -> map.getPolylines().size() == 2);
        assertEquals(12, map.getPolylines().get(0).getPoints().size());
    }

    @Test
    public void failingCourierInfoIsNotAskedForAgain() {
        AtomicInteger calls = new AtomicInteger();
        // Every courier-info request is counted and answered with a failure body.
        server.route("/dpm-management/rdvs_courierInfo.action", r -> {
            calls.incrementAndGet();
            return "{\"data\":null,\"message\":\"失败\",\"success\":0}";
        });
        open("C1001");
        // Waiting for the other three answers leaves time for a repeat request. The count must
        // still be 1, and no track is drawn.
        Backend.waitFor(() -> calls.get() == 1 && answered("locusBean") && answered("orderBean") && answered("delayBean"));
        assertEquals(1, calls.get());
        assertTrue(map.getPolylines().isEmpty());
    }

    @Test
    public void stayAnalysisWithoutTopPlacesStillShowsItsTotals() {
        // The stay analysis has totals but no top-place entries, so the first place row is
        // expected to fall back to a placeholder.
        server.route("/dpm-management/rdvs_delayAnalyze.action", r ->
                "{\"data\":{\"retentionTop3\":{\"total\":0,\"avgNum\":\"0.0\",\"avgDuration\":\"0.00\"}},\"message\":\"成功\",\"success\":1}");
        open("C1001");
        tab(2);
        Backend.waitFor(() -> "总次数 0 ".equals(text(R.id.total_count)));
        assertEquals(" - -", text(R.id.count_one));
    }
}

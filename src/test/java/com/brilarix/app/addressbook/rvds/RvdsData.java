/*
 * Shared setup for the rvds screen tests. prepare logs in and moves every track, stay point and
 * event record by the same number of days, so the newest sample day lands on today while gaps
 * between records stay the same. homeIntent and locusIntent reach the tracking screens by the taps
 * a user makes, checking the target class on the way. placeAt registers a searchable place at the
 * map position of a Baidu point, and daysAgo formats past dates for comparing against screen text.
 */
package com.brilarix.app.addressbook.rvds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;
import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.rvds.activity.HomeActivity;
import com.brilarix.app.addressbook.rvds.activity.LocusActivity;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.brilarix.app.addressbook.web_apps.WorkTab;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import backend.BackendServer;

/** Sample rvds data made current: the sample's latest day becomes today; the manager 000123 logs in. */
public final class RvdsData {
    /**
     * Record dates are yyyyMMdd strings, so comparing them as strings orders them by day.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private RvdsData() {
    }

    public static void prepare(BackendServer server) {
        WebLogin.login(server);
        String latest = "";
        // First pass finds the newest date across the three record kinds using max.
        for (String kind : new String[]{"rvdsTracks", "rvdsStaypoints", "rvdsEvents"}) {
            for (JsonElement e : server.records(kind)) {
                latest = max(latest, e.getAsJsonObject().get("date").getAsString());
            }
        }
        // Number of days from the newest sample day to today. If the newest day is three days
        // back, shift is 3 and every record moves three days later.
        long shift = ChronoUnit.DAYS.between(LocalDate.parse(latest, DAY), LocalDate.now());
        for (String kind : new String[]{"rvdsTracks", "rvdsStaypoints", "rvdsEvents"}) {
            for (JsonElement e : server.records(kind)) {
                JsonObject o = e.getAsJsonObject();
                // Each record's date is parsed, shifted by the same amount and written back in the
                // same yyyyMMdd format.
                o.addProperty("date", LocalDate.parse(o.get("date").getAsString(), DAY).plusDays(shift).format(DAY));
            }
        }
    }

    /** The courier tracking home, as a tap on app 35's cell (轨迹监控) on the work tab opens it. */
    public static Intent homeIntent() {
        Intent home = WorkTab.tap("轨迹监控");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    /** The courier's track screen, as the home opens it from the courier's marker. */
    public static Intent locusIntent(String courierCode) {
        // Builds a home screen and waits for its three markers, then clicks them one by one. Each
        // click starts an intent, which is read before the next click. The intent whose
        // courierCode matches is returned after checking it targets LocusActivity; if none
        // matches, an AssertionError is thrown.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent()).setup().get();
        AMap map = ((MapView) home.findViewById(R.id.home_map)).getMap();
        Backend.waitFor(() -> map.getMapScreenMarkers().size() == 3);
        for (Marker marker : map.getMapScreenMarkers()) {
            map.performMarkerClick(marker);
            Intent locus = shadowOf(home).getNextStartedActivity();
            if (courierCode.equals(locus.getStringExtra("courierCode"))) {
                assertEquals(LocusActivity.class.getName(), locus.getComponent().getClassName());
                return locus;
            }
        }
        throw new AssertionError("no marker for " + courierCode);
    }

    /**
     * Larger of two strings by compareTo; on a tie a is returned.
     */
    private static String max(String a, String b) {
        return a.compareTo(b) >= 0 ? a : b;
    }

    /**
     * Today minus days, formatted with the given pattern. For example, daysAgo(1, "yyyy-MM-dd") is
     * yesterday as the delay screen prints it.
     */
    public static String daysAgo(int days, String pattern) {
        return LocalDate.now().minusDays(days).format(DateTimeFormatter.ofPattern(pattern));
    }

    /** A place for the search stand-ins at the map position of a Baidu point. */
    public static LatLng placeAt(double baiduLat, double baiduLng, String title, String address) {
        // Converts the Baidu point with AMap's CoordinateConverter, adds a PoiItem there to Places
        // and returns the converted point. Tests clear Places in tearDown.
        LatLng at = new CoordinateConverter(null).from(CoordinateConverter.CoordType.BAIDU).coord(new LatLng(baiduLat, baiduLng)).convert();
        Places.add(new PoiItem(title, new LatLonPoint(at.latitude, at.longitude), title, address));
        return at;
    }
}

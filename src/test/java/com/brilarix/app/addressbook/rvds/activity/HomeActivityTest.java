/*
 * Exercises the home map screen with a backend that RvdsData primes before each test. Courier
 * markers load, and the two filter buttons narrow them. A marker tap opens the track screen for
 * that courier, and a disabled GPS provider brings up a tip dialog. The page fragment's web view
 * is also checked to have loaded the courier page with a token in its query.
 */
package com.brilarix.app.addressbook.rvds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.rvds.RvdsData;
import com.brilarix.app.addressbook.web_apps.Bridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        RvdsData.prepare(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void couriersShowWithTheirFiltersAndOpenTheirTrack() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, RvdsData.homeIntent()).setup().get();
        AMap map = ((MapView) activity.findViewById(R.id.home_map)).getMap();
        // Three markers are the full courier set from the prepared data, and the filter checks
        // below count down from this total.
        Backend.waitFor(() -> map.getMapScreenMarkers().size() == 3);
        assertTrue(Bridge.last(activity.getPageFragment().getWebView()).contains("app_package/RDVS/index.html?token="));

        // After the online-PDA filter 2 markers remain, and after the GPS-on filter 1 remains, so
        // the marker tapped below is the only one left.
        activity.findViewById(R.id.pda_online).performClick();
        assertEquals(2, map.getMapScreenMarkers().size());
        activity.findViewById(R.id.gps_on).performClick();
        assertEquals(1, map.getMapScreenMarkers().size());

        // Tapping the remaining marker opens the track screen with that courier's code in the
        // courierCode extra.
        map.performMarkerClick(map.getMapScreenMarkers().get(0));
        Intent locus = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocusActivity.class.getName(), locus.getComponent().getClassName());
        assertEquals("C1001", locus.getStringExtra("courierCode"));
    }

    @Test
    public void gpsOffShowsTheTip() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider is disabled before the activity is built, because the tip dialog is looked
        // for right after setup.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Robolectric.buildActivity(HomeActivity.class, RvdsData.homeIntent()).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您当前未开启GPS,建议开启GPS功能", ((TextView) dialog.findViewById(R.id.tips_loading_msg)).getText().toString());
    }
}

/*
 * Checks the nearby-places picker reached through the home page's web bridge. setUp seeds thirteen
 * places and a last known GPS fix that carries a city extra. It then starts the home screen, calls
 * selectAddress through the bridge, and builds the picker from the intent the home screen started
 * for a result. The tests check the first page of ten rows, the next page after scrolling, the
 * result returned for a chosen row, and a cancel that returns no address. tearDown clears the
 * seeded places and stops the backend.
 */
package com.brilarix.app.addressbook.rvds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;
import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.rvds.RvdsData;
import com.brilarix.app.addressbook.web_apps.Bridge;
import com.brilarix.app.addressbook.web_apps.WebLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {
    private BackendServer server;
    private LocationActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        // Each of the twelve places steps north by 0.001 degrees, so place i sits at latitude
        // 31.15 + i × 0.001. Place 11 is therefore at 31.161, the latitude the first test expects
        // back.
        for (int i = 0; i < 12; i++) {
            PoiItem place = new PoiItem("p" + i, new LatLonPoint(31.15 + i * 0.001, 121.12), "网点" + i, "华新镇华志路" + i + "号");
            place.setCityName("上海市");
            place.setTypeCode("070100");
            Places.add(place);
        }
        // This place has a different type code, and the list stops at twelve rows, so it does not
        // appear among them.
        PoiItem restaurant = new PoiItem("r", new LatLonPoint(31.151, 121.121), "饭店", "华新镇华志路100号");
        restaurant.setTypeCode("050000");
        Places.add(restaurant);
        // The fix lies just south of the first place and carries the city under the City extra
        // key. The city label is expected to show that value.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.149);
        here.setLongitude(121.12);
        Bundle extras = new Bundle();
        extras.putString("City", "上海市");
        here.setExtras(extras);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // the home's page asks for an address (androidApi1.selectAddress)
        server = Backend.start();
        WebLogin.login(server);
        RvdsData.prepare(server);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, RvdsData.homeIntent()).setup().get();
        // The picker is launched from the web page's request, so the test takes the intent that
        // was started instead of building the picker from an empty one.
        Bridge.call(home.getPageFragment().getWebView(), "androidApi1", "selectAddress");
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // The request code is checked because the picker's result is delivered back under it.
        assertEquals(1111, started.requestCode);
        activity = Robolectric.buildActivity(LocationActivity.class, started.intent).setup().get();
        // Idling the main looper lets the first page of places load before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.recyclerview);
    }

    @After
    public void tearDown() {
        Places.clear();
        server.stop();
    }

    @Test
    public void nearbyPlacesPageInAndARowGoesBackToTheCaller() {
        assertEquals("上海市", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        // The first page holds 10 rows. Scrolling to the last of them loads the remaining 2, for
        // 12 in all.
        assertEquals(10, list.getAdapter().getItemCount());

        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, list.getAdapter().getItemCount());

        // Row 11 is place p11, so the result carries longitude 121.12, latitude 31.161 and that
        // place's address as the title.
        list.findViewHolderForAdapterPosition(11).itemView.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(121.12, result.getDoubleExtra("lon", 0), 1e-9);
        assertEquals(31.161, result.getDoubleExtra("lat", 0), 1e-9);
        assertEquals("华新镇华志路11号", result.getStringExtra("title"));
    }

    @Test
    public void cancelClosesWithoutAnAddress() {
        activity.findViewById(R.id.tv_cancle).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}

/*
 * Drives the guide screen under Robolectric against a local backend that is started and logged in
 * before each test and stopped after it. Paging to the third page is expected to show the start
 * button and move the selected indicator dot. Tapping start is expected to open the home screen
 * and finish the guide. The home screen is then built from the captured intent, and the test waits
 * until its map holds three markers.
 */
package com.brilarix.app.addressbook.rvds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.rvds.custom.CustomViewpager;
import com.brilarix.app.addressbook.web_apps.WebLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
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
     * Reads the drawable resource that an indicator dot was inflated from, so selected and normal
     * dots are told apart by resource id rather than by pixels. The index is a child position in
     * the points row.
     */
    private static int dot(GuideActivity activity, int index) {
        return shadowOf(((LinearLayout) activity.findViewById(R.id.points)).getChildAt(index).getBackground()).getCreatedFromResId();
    }

    @Test
    public void lastPageStartsTheHomeWithTheUser() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View start = activity.findViewById(R.id.start_guide);
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(R.drawable.shape_point_select, dot(activity, 0));

        ((CustomViewpager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Item 2 is the last page here: the start button becomes visible there, and the selection
        // moves from dot 0 to dot 2.
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(R.drawable.shape_point_normal, dot(activity, 0));
        assertEquals(R.drawable.shape_point_select, dot(activity, 2));

        start.performClick();
        // The next started activity is only recorded, not launched, so the home screen has to be
        // built from this intent by hand below.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // 登录用户带领的快递员
        AMap map = ((MapView) Robolectric.buildActivity(HomeActivity.class, home).setup().get().findViewById(R.id.home_map)).getMap();
        // Markers arrive asynchronously from the backend, so the count is polled rather than
        // asserted at once.
        Backend.waitFor(() -> map.getMapScreenMarkers().size() == 3);
    }
}

/*
 * Robolectric tests for the contacts tab's nearby page and its map, run against a local backend.
 * setUp starts the server, logs in, grants fine location and plants a last known GPS fix. It then
 * opens the contacts tab, takes the first of its seven pages as the nearby list, and finds the map
 * fragment by tag. The tests compare the list's rows with the map's screen markers: a marker click
 * must select the matching list item, and a district chosen through three chained dialogs must
 * replace both the rows and the markers. tearDown stops the server after each test.
 */
package com.brilarix.app.addressbook.contacts.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.contacts.ContactsContainerFragment;
import com.brilarix.app.addressbook.contacts.ContactsFragment;
import com.brilarix.app.addressbook.contacts.ContactsTestAccess;
import com.brilarix.app.addressbook.contacts.data.BaseItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MapSurroundFragmentTest {
    private BackendServer server;
    private ContactsFragment nearby;
    private MapSurroundFragment map;

    @Before
    public void setUp() {
        server = Backend.start();
        ContactsTestAccess.login(server);
        // The permission and the fix at 31.1885, 121.4365 are both in place before the contacts
        // tab is opened below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.1885);
        here.setLongitude(121.4365);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        ContactsContainerFragment home = ContactsTestAccess.openContactsTab();
        // The seven pages may not all exist yet when the tab returns, so the test polls before
        // indexing; page 0 is cast to the nearby list.
        Backend.waitFor(() -> home.getPageFragments().size() == 7);
        nearby = (ContactsFragment) home.getPageFragments().get(0);
        // The map fragment is a child of the container, not a page, and is found under the tag of
        // its class name.
        map = (MapSurroundFragment) home.getChildFragmentManager().findFragmentByTag(MapSurroundFragment.class.getName());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView list() {
        return nearby.getView().findViewById(R.id.rv);
    }

    private AMap amap() {
        return ((MapView) map.getView().findViewById(R.id.map)).getMap();
    }

    @Test
    public void myLocationListsTheNearbyDepartmentsAndMarksThem() {
        // Two rows are expected near the planted fix: Xuhui first, then Pudong, as the assertion
        // below checks.
        Backend.waitFor(() -> list().getChildCount() == 2);

        assertEquals(List.of("上海徐汇营业部", "上海浦东营业部"), ContactsTestAccess.rows(list()));
        // The second text of the first row is its distance label.
        assertTrue(ContactsTestAccess.texts(list().getChildAt(0)).get(1).startsWith("距离"));
        Backend.waitFor(() -> amap().getMapScreenMarkers().size() == 2);

        // Marker 1 pairs with list item 1 (Pudong). Clicking it must select item 1, leave item 0
        // unselected and hide that marker.
        Marker pudong = amap().getMapScreenMarkers().get(1);
        amap().performMarkerClick(pudong);
        Backend.waitFor(() -> nearby.getItems().get(1).isSelected());
        assertFalse(nearby.getItems().get(0).isSelected());
        assertFalse(pudong.isVisible());
    }

    @Test
    public void aPickedDistrictListsItsDepartments() {
        Backend.waitFor(() -> list().getChildCount() == 2);

        map.getView().findViewById(R.id.tvShowPicker).performClick();
        // Each click opens the next dialog, so the list walks province, city and district in turn,
        // which is why the same name is picked at two successive levels.
        for (String name : new String[]{"北京市", "北京市", "朝阳区"}) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The array is used only for its length, which bounds the search loop.
            String[] items = new String[dialog.getListView().getCount()];
            int index = -1;
            // The loop keeps the last matching position; if nothing matches, -1 reaches
            // clickOnItem.
            for (int i = 0; i < items.length; i++) {
                if (name.equals(dialog.getListView().getItemAtPosition(i).toString())) {
                    index = i;
                }
            }
            shadowOf(dialog).clickOnItem(index);
        }
        Backend.waitFor(() -> ContactsTestAccess.rows(list()).equals(List.of("北京朝阳营业部")));

        // The picker label takes the name of the district chosen last.
        assertEquals("朝阳区", ((TextView) map.getView().findViewById(R.id.tvShowPicker)).getText().toString());
        List<BaseItem> items = nearby.getItems();
        assertEquals(1, items.size());
        // The map follows the list and drops from two markers to one.
        Backend.waitFor(() -> amap().getMapScreenMarkers().size() == 1);
    }
}

/*
 * Checks the nearby-department detail screen: the department, its distance from the device, its
 * people, dialing, and the choice of navigation app. setUp grants fine location and gives the GPS
 * provider a last known position. It then opens the first built-in page of the contacts home,
 * which lists nearby departments, and builds the detail screen from the intent recorded when a
 * department is tapped. A map app counts as present only once its package is installed in
 * Robolectric's package manager.
 */
package com.brilarix.app.addressbook.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SurroundDetailActivityTest {
    private BackendServer server;
    private SurroundDetailActivity detail;

    @Before
    public void setUp() {
        server = Backend.start();
        ContactsTestAccess.login(server);
        // Permission and position are set before the home opens, so they are in place when the
        // nearby page first loads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.1885);
        here.setLongitude(121.4365);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ContactsContainerFragment home = ContactsTestAccess.openContactsTab();
        Backend.waitFor(() -> home.getPageFragments().size() == 7);
        // Page 0 is the nearby-departments tab, the first of the seven.
        ContactsFragment nearby = (ContactsFragment) home.getPageFragments().get(0);
        RecyclerView list = nearby.getView().findViewById(R.id.rv);
        Backend.waitFor(() -> list.getChildCount() == 2);

        ContactsTestAccess.row(list, "上海徐汇营业部").performClick();
        detail = Robolectric.buildActivity(SurroundDetailActivity.class, ContactsTestAccess.nextStarted(nearby.getActivity())).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheDepartmentAndItsPeople() {
        assertEquals("上海徐汇营业部", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        assertEquals("上海市徐汇区漕溪北路88号", ((TextView) detail.findViewById(R.id.tvDesc)).getText().toString());
        // The distance shows as 距离, a number with one decimal, and the unit m, for example
        // 距离123.4m; the exact figure depends on the fixed position.
        assertTrue(((TextView) detail.findViewById(R.id.distanceView)).getText().toString().matches("距离\\d+\\.\\dm"));
        RecyclerView people = detail.findViewById(R.id.rv);
        Backend.waitFor(() -> people.getChildCount() == 2);
        assertEquals(List.of("钱七 | 上海徐汇营业部", "孙八 | 上海徐汇营业部"), ContactsTestAccess.rows(people));

        // A person row opens the employee detail screen.
        ContactsTestAccess.row(people, "孙八 | 上海徐汇营业部").performClick();
        assertEquals(EmployeeDetailActivity.class.getName(), ContactsTestAccess.nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void thePhoneDialsAndNavigationOffersTheInstalledMapApps() {
        detail.findViewById(R.id.phoneView).performClick();
        Intent dial = ContactsTestAccess.nextStarted(detail);
        // Unlike the hotline list, this phone opens the dialer instead of calling directly.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-64000001", dial.getDataString());

        detail.findViewById(R.id.navigateView).performClick();
        // With no map app installed, a toast says so and no chooser opens.
        assertEquals("您未安装导航软件", ShadowToast.getTextOfLatestToast());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing the package makes the app appear as a navigation choice.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        detail.findViewById(R.id.navigateView).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        ContactsTestAccess.findText(chooser.getWindow().getDecorView(), "高德导航").performClick();
        Intent route = ContactsTestAccess.nextStarted(detail);
        // The route intent targets that package and uses its route URI scheme.
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertTrue(route.getDataString(), route.getDataString().startsWith("amapuri://route?sourceApplication="));
        // Only three decimals of the destination latitude are checked, and the message argument
        // shows the whole URI on failure.
        assertTrue(route.getDataString(), route.getDataString().contains("dlat=31.188"));
    }
}

/*
 * Tests that logging in clocks the user in automatically once auto clock is on. The test first
 * stands near the configured place and logs in. It then walks from the home page's fourth tab,
 * through the settings page, to the clock settings page, where it switches auto clock on. Finally
 * it moves the GPS last known location and logs in again, waiting for the clock-in toast and a
 * server record of type in.
 */
package com.brilarix.app.addressbook.clock.autoclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.brilarix.app.addressbook.email.MailSession;
import com.brilarix.mine.view.SettingFragment;
import com.brilarix.setting.view.AutoClockSettingActivity;
import com.brilarix.setting.view.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AutoClockModelTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the GPS provider's last known location on the shadow LocationManager, so reads of the
     * last known GPS location return this point.
     */
    private static void standAt(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void loginClocksInWhereTheUserIsWhenAutoClockIsOn() {
        // 在打卡设置所在地附近: 我的 → 我的设置 → "打卡设置", 打开自动打卡
        standAt(31.1955, 121.2629);
        MailSession.login(server, "000123", "pass123");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.getBottomNavigation().getChildAt(3).performClick();
        // The tab's fragment is taken from the default items, and the test waits because its view
        // exists only once the click has shown it.
        SettingFragment mine = (SettingFragment) home.getBottomNavigation().getDefaultItems().get(3).getFragment();
        Backend.waitFor(() -> mine.getView() != null);
        mine.getView().findViewById(R.id.tv_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewGroup center = settings.findViewById(com.brilarix.setting.R.id.settingCenter);
        // The clock settings entry is the last row; the wait checks its label before the click, so
        // the right row is pressed.
        Backend.waitFor(() -> "打卡设置".contentEquals(((TextView) center.getChildAt(center.getChildCount() - 1)).getText()));
        center.getChildAt(center.getChildCount() - 1).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AutoClockSettingActivity.class.getName(), open.getComponent().getClassName());
        // The page is built from the intent the click started, and the first child of its content
        // frame is then clicked to switch auto clock on.
        AutoClockSettingActivity clockSetting = Robolectric.buildActivity(AutoClockSettingActivity.class, open).setup().get();
        ((ViewGroup) clockSetting.findViewById(android.R.id.content)).getChildAt(0).performClick();

        // 到了打卡地点再登录: 自动上班打卡
        standAt(31.19, 121.43);
        // This second login, now made from the new location, is what triggers the automatic
        // clock-in.
        MailSession.login(server, "000123", "pass123");
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("上班打卡成功"));
        assertEquals("in", server.records("clockRecords").get(0).getAsJsonObject().get("type").getAsString());
    }
}

package com.brilarix.app.addressbook.clock.autoclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.email.MailSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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

    @Test
    public void loginClocksInWhereTheUserIsWhenAutoClockIsOn() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("clock", Context.MODE_PRIVATE).edit().putBoolean("autoClock", true).apply();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.19);
        here.setLongitude(121.43);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MailSession.login(server, "000123", "pass123");
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("上班打卡成功"));
        assertEquals("in", server.records("clockRecords").get(0).getAsJsonObject().get("type").getAsString());
    }
}

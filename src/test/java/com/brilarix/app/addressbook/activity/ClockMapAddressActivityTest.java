/*
 * Checks clock-in and clock-out on ClockMapAddressActivity, reached the way a user would: the home
 * page, the attendance message list through ARouter, then the top-right button. openAt sets the
 * GPS last-known location, walks that path and waits until the data binding has a geofence. The
 * tests then click a clock button, poll for the toast and read the clockRecords list on the
 * server. A session for 000123 is set up through MailSession.login before each test.
 */
package com.brilarix.app.addressbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.brilarix.app.addressbook.databinding.ClockBinding;
import com.brilarix.app.addressbook.email.MailSession;
import com.brilarix.app.addressbook.message.activity.MessageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ClockMapAddressActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        MailSession.login(server, "000123", "pass123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** 在某处从考勤消息页右上角打开打卡页, 等到定位完成 */
    private ClockMapAddressActivity openAt(double latitude, double longitude) {
        // The position is set as the GPS provider's last-known location before any activity is
        // built, so it is already there when the clock page asks.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The ARouter start is recorded on the home activity, and MessageActivity is built from
        // that intent with type 10.
        ARouter.getInstance().build("/message/MessageActivity").withString("type", "10").withString("typename", "考勤").navigation(home);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        messages.findViewById(R.id.iv_right).performClick();
        Intent clock = shadowOf(messages).getNextStartedActivity();
        assertEquals(ClockMapAddressActivity.class.getName(), clock.getComponent().getClassName());
        ClockMapAddressActivity activity = Robolectric.buildActivity(ClockMapAddressActivity.class, clock).setup().get();
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Waiting until the binding's geofence is non-null keeps the clock clicks from running
        // before the page has its fence.
        Backend.waitFor(() -> DataBindingUtil.<ClockBinding>getBinding(root).getGeoFence() != null);
        return activity;
    }

    /** 对话框里的"确定" */
    private static Button confirm(View view) {
        if (view instanceof Button && "确定".contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = confirm(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String latestToast() {
        // Gives an empty string before any toast exists, so the startsWith and equals checks
        // inside waitFor never call a method on null.
        return ShadowToast.getLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void clockInAtTheClockPlaceIsRecorded() {
        // 31.1905, 121.4302 lies inside the clock range, so the clock-in is stored with today's
        // date and that latitude.
        ClockMapAddressActivity activity = openAt(31.1905, 121.4302);
        activity.findViewById(R.id.tvClockIn).performClick();
        Backend.waitFor(() -> latestToast().startsWith("上班打卡成功"));

        JsonObject record = server.records("clockRecords").get(0).getAsJsonObject();
        assertEquals("in", record.get("type").getAsString());
        assertEquals(LocalDate.now().toString(), record.get("date").getAsString());
        assertEquals(31.1905, record.get("latitude").getAsDouble(), 1e-6);
    }

    @Test
    public void clockOutFarAwayIsRefused() {
        // 31.30, 121.50 lies outside the range, so the server gets no record.
        ClockMapAddressActivity activity = openAt(31.30, 121.50);
        activity.findViewById(R.id.tvClockOut).performClick();
        Backend.waitFor(() -> latestToast().equals("不在打卡范围内"));
        assertEquals(0, server.records("clockRecords").size());
    }

    @Test
    public void clockOutAfterAnOpenYesterdayAsksWhichDay() {
        // An in record for yesterday with no matching out record is put straight into the server
        // data, leaving that day open.
        JsonObject open = new JsonObject();
        open.addProperty("userId", "000123");
        open.addProperty("type", "in");
        open.addProperty("date", LocalDate.now().minusDays(1).toString());
        server.records("clockRecords").add(open);
        ClockMapAddressActivity activity = openAt(31.19, 121.43);

        activity.findViewById(R.id.tvClockOut).performClick();
        Dialog[] dialog = new Dialog[1];
        // Scans every shown dialog and keeps the last one that holds a 确定 button, so other shown
        // dialogs are passed over.
        Backend.waitFor(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (confirm(shown.getWindow().getDecorView()) != null) {
                    dialog[0] = shown;
                }
            }
            return dialog[0] != null;
        });
        confirm(dialog[0].getWindow().getDecorView()).performClick();
        // Clicking 确定 must close the dialog at once, before the clock-out result comes back.
        assertFalse(dialog[0].isShowing());
        Backend.waitFor(() -> latestToast().startsWith("下班打卡成功"));

        // The out record is the second entry and carries yesterday's date, so confirming closes
        // the open day instead of clocking out today.
        JsonObject out = server.records("clockRecords").get(1).getAsJsonObject();
        assertEquals("out", out.get("type").getAsString());
        assertEquals(LocalDate.now().minusDays(1).toString(), out.get("date").getAsString());
        assertTrue(server.records("clockRecords").size() == 2);
    }
}

/*
 * Checks that monitor logs and event-style requests reach the local backend, which stores each log
 * in its "monitorLogs" collection. lastLog waits until exactly count logs exist and returns the
 * last one, so a test also shows no extra log was sent. StrHolder's ignored monitor types are
 * shared static state, cleared in tearDown so one test's entries cannot suppress another's logs.
 * The event test registers on the default EventBus only around its own wait, and onEvent keeps the
 * last MessageEvent.
 */
package com.brilarix.app.addressbook.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.bean.MessageEvent;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {
    private BackendServer server;
    private MessageEvent event;

    @Before
    public void setUp() {
        server = Backend.start();
        WebLogin.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
        StrHolder.getIgnoredMonitorTypes().clear();
    }

    /**
     * The wait asks for an exact size, not at least count, so a surplus log keeps the condition
     * from holding.
     */
    private JsonObject lastLog(int count) {
        Backend.waitFor(() -> server.records("monitorLogs").size() == count);
        return server.records("monitorLogs").get(count - 1).getAsJsonObject();
    }

    @Test
    public void callReportsTheCallAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Dialling starts a call intent and also sends a monitor log of type 1 carrying the
        // logged-in user and the OS type.
        IntentUtil.call(activity, "13800001234", "", "");

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800001234", call.getDataString());
        JsonObject log = lastLog(1);
        assertEquals("1", log.get("monitorType").getAsString());
        assertEquals("000123", log.get("userId").getAsString());
        assertEquals("android", log.get("osType").getAsString());
    }

    @Test
    public void monitorWithBaseSkipsIgnoredTypesAndPicksTheTestAddress() {
        // Type 77 is on the ignored list and sends nothing, while the true flag on type 78 sends
        // to the test address, seen in the stored target field; exactly one stored log shows the
        // ignored type was dropped.
        StrHolder.getIgnoredMonitorTypes().add("77");
        OkHttpUtils.sendMonitorLogWithBase("77", false);
        OkHttpUtils.sendMonitorLogWithBase("78", true);

        JsonObject log = lastLog(1);
        assertEquals("78", log.get("monitorType").getAsString());
        assertEquals("test", log.get("target").getAsString());
    }

    @Subscribe
    public void onEvent(MessageEvent e) {
        event = e;
    }

    @Test
    public void eventRequestPostsTheAnswerWithItsCode() {
        EventBus.getDefault().register(this);
        Map<String, String> params = new HashMap<>();
        params.put("monitorType", "259");

        // The code 3012 travels with the answer so subscribers can tell which request it belongs
        // to.
        OkHttpUtils.getEnqueueEvent(NetConstantsHolder.monitorUrl(), params, 3012, "test");

        Backend.waitFor(() -> event != null);
        EventBus.getDefault().unregister(this);
        assertEquals(3012, event.getCode());
        // The event object holds the raw answer body, which is parsed as JSON to read an errorCode
        // of 0.
        assertEquals(0, com.google.gson.JsonParser.parseString(String.valueOf(event.getObject())).getAsJsonObject().get("errorCode").getAsInt());
        assertEquals("259", lastLog(1).get("monitorType").getAsString());
    }

    private static final class NetConstantsHolder {
        static String monitorUrl() {
            return com.brilarix.app.addressbook.net.NetConstants.MONITOR_URL;
        }
    }
}

/*
 * Calls WmsServerClient directly against a BackendServer started for each test, and checks both
 * the server's stored records and the reply text. baseUrl is a static field, so setUp points it at
 * NetConstants.WMS_SERVER_URL and tearDown sets it back to null so later tests do not inherit it.
 */
package com.quamevo.wms.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.net.NetConstants;
import com.google.gson.JsonObject;
import com.quamevo.wms.ui.util.AppUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WmsServerClientTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() {
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
        WmsServerClient.baseUrl = NetConstants.WMS_SERVER_URL;
    }

    @After
    public void tearDown() {
        server.stop();
        WmsServerClient.baseUrl = null;
    }

    @Test
    public void registerPushRecordsTheDeviceUnderTheAlias() throws Exception {
        String reply = new WmsServerClient().registerPush("000123", context);

        assertEquals("0", new JSONObject(reply).getJSONObject("").getString("Code"));
        // The first stored registration must carry the alias as userName, along with the app's id.
        JsonObject reg = server.records("wmsPushRegistrations").get(0).getAsJsonObject();
        assertEquals("000123", reg.get("userName").getAsString());
        assertEquals(AppUtils.getAppId(context), reg.get("app").getAsString());
    }

    @Test
    public void passThroughAnswersAsTheNamedRouteAndLogsTheExchange() throws Exception {
        // A wrong password sent through passThrough comes back just as the login route answers it.
        String reply = new WmsServerClient().passThrough(NetConstants.NET_LOGIN_URL,
                "{\"userId\":\"000123\",\"password\":\"wrong\"}", "POST", context);

        JSONObject json = new JSONObject(reply);
        assertEquals(1, json.getInt("errorCode"));
        assertEquals("用户名或密码错误", json.getString("errorMessage"));
        // The log name is appended to getStorageDir with no separator, so that string must already
        // end with one.
        String log = new String(Files.readAllBytes(new File(AppUtils.getStorageDir(context) + "js.log").toPath()), "UTF-8");
        assertTrue(log.contains("-------200"));
        java.time.LocalDate today = java.time.LocalDate.now();
        // Each entry starts with month and day without padding, for example "3-5 " for March 5.
        assertTrue(log, log.startsWith(today.getMonthValue() + "-" + today.getDayOfMonth() + " "));
        assertTrue(log.contains("用户名或密码错误"));
    }
}

/*
 * Checks, under Robolectric against a fresh backend with a logged-in web session, that the page
 * opened by its menu title gets the status bar colour #126DEE.
 */
package com.brilarix.app.addressbook.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.web_apps.WebLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class moveuapActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        // Login needs the server started on the line above, so these two calls must keep this
        // order.
        WebLogin.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void statusBarTakesTheAppColour() {
        moveuapActivity page = medicalActivityTest.open("移动ERP", moveuapActivity.class);
        assertEquals(Color.parseColor("#126DEE"), page.getWindow().getStatusBarColor());
    }
}

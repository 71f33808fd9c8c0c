/*
 * Tests the map-navigation chooser reached from a navigation link in the medical page. With two
 * map packages installed, the page's WebViewClient consumes the link and a dialog lists one entry
 * per installed app in a fixed order. Clicking the first entry starts a route intent for that
 * package, rebuilt from the link's parameters, and closes the dialog. With no map app installed,
 * the static startNavigation only shows a toast and opens no dialog.
 */
package com.brilarix.app.addressbook.bangMotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.medicalActivity;
import com.brilarix.app.addressbook.activity.medicalActivityTest;
import com.brilarix.app.addressbook.web_apps.WebLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NavigateModelTest {
    /**
     * This is the link the page hands over; its coordinates, destination name and dev/t flags
     * reappear in the asserted route URI, but under another scheme and in another order.
     */
    private static final String URI = "androidamap://navigate?dlat=31.2&dlon=121.3&dev=0&t=0&dname=徐汇营业部&sourceApplication=addressbook";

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

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Installing on the application's package manager makes the package visible to the pages
        // opened after this call.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void chooserOffersInstalledMapsAndOpensTheChosenRoute() {
        install("com.autonavi.minimap");
        install("com.tencent.map");

        // 医疗页面里的高德导航链接
        medicalActivity activity = medicalActivityTest.open("健康医疗", medicalActivity.class);
        WebView web = activity.findViewById(R.id.itreports);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, URI));

        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup items = (ViewGroup) dialog.findViewById(android.R.id.content);
        // The entry list is the first child of the dialog's content frame and holds one TextView
        // per installed map app.
        ViewGroup list = (ViewGroup) items.getChildAt(0);
        assertEquals(2, list.getChildCount());
        assertEquals("高德导航", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("腾讯导航", ((TextView) list.getChildAt(1)).getText().toString());

        list.getChildAt(0).performClick();
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertEquals("amapuri://route?sourceApplication=addressbook&dlat=31.2&dlon=121.3&dname=徐汇营业部&dev=0&t=0", route.getDataString());
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void noMapAppOnlyTellsTheUser() {
        // Called directly with no page open, so the no-app branch is reached without any WebView.
        NavigateModel.startNavigation(URI);

        assertEquals("您未安装导航软件", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}

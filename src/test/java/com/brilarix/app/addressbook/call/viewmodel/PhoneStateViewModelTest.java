/*
 * Tests the incoming-call overlay, which is driven by phone state. setUp logs the mail session in
 * and grants READ_PHONE_STATE. Each test first downloads the caller book through
 * CallSettingActivity, optionally switching notify on. It then pushes call states through the
 * TelephonyManager shadow and counts the views attached to the window manager. A ringing number
 * found in the book adds one overlay with the contact's name and department, idle removes it, and
 * an unknown number or a switched-off notify adds none.
 */
package com.brilarix.app.addressbook.call.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.call.view.CallSettingActivity;
import com.brilarix.app.addressbook.email.MailSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneStateViewModelTest {
    private BackendServer server;
    private TelephonyManager telephony;

    @Before
    public void setUp() {
        server = Backend.start();
        MailSession.login(server, "000123", "pass123");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<View> overlays() {
        return ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private void downloadBook(boolean notify) {
        // The page is built without an intent because this helper only needs its notify switch and
        // its download button.
        CallSettingActivity activity = Robolectric.buildActivity(CallSettingActivity.class).setup().get();
        if (notify) {
            activity.findViewById(R.id.switchNotify).performClick();
        }
        activity.findViewById(R.id.btnDownload).performClick();
        // The version label ends with the book version once the download completes, so waiting on
        // it makes the download finish before any call state is pushed.
        Backend.waitFor(() -> ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString().endsWith("20261201"));
    }

    @Test
    public void incomingColleagueShowsNameAndDepartmentUntilTheCallEnds() {
        downloadBook(true);
        // Counts are compared against this baseline, so overlays already attached do not affect
        // the checks.
        int before = overlays().size();

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "13600000200");
        assertEquals(before + 1, overlays().size());
        View overlay = overlays().get(overlays().size() - 1);
        assertEquals("赵敏", ((TextView) overlay.findViewById(R.id.iv_head)).getText().toString());
        assertEquals("财务部", ((TextView) overlay.findViewById(R.id.tvOrgName)).getText().toString());

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertEquals(before, overlays().size());

        // A number not in the book must add nothing, even right after an overlay was shown and
        // removed.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        assertEquals(before, overlays().size());
    }

    @Test
    public void nothingShowsWhileTheSwitchIsOff() {
        downloadBook(false);
        int before = overlays().size();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "13600000200");
        assertTrue(overlays().size() == before);
    }
}

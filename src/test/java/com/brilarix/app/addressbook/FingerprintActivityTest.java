/*
 * Runs FingerprintActivity against the running backend, with the fingerprint permission granted in
 * setUp and the server stopped in tearDown. One test binds this device to user 000123 and saves
 * that account, then expects a touch to open HomePageActivity and set the verified flag. Another
 * expects a touch with nothing saved to go to LoginActivity. The last expects the password-login
 * link to open LoginActivity and finish the fingerprint screen.
 */
package com.brilarix.app.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.brilarix.app.addressbook.activity.LoginActivity;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.brilarix.app.addressbook.util.NewUtil;
import com.brilarix.app.addressbook.util.SharedPreferencesUtil;
import com.jalnotix.base.utils.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FingerprintActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void enrolledFingerLogsInWithTheSavedAccount() {
        // Adds this device's id to the stored user record, so the login that follows is treated as
        // coming from a known device and needs no code check.
        server.find("users", "userId", "000123").getAsJsonArray("devices")
                .add(com.brilarix.app.addressbook.kit.DeviceIdHelper.getDeviceId(RuntimeEnvironment.getApplication()));
        // The saved account is what the fingerprint path logs in with; both values go through
        // NewUtil.processCredential before saving.
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication())
                .saveInformation(NewUtil.processCredential("000123"), NewUtil.processCredential("pass123"));
        FingerprintActivity activity = Robolectric.buildActivity(FingerprintActivity.class).setup().get();

        FingerprintManagerCompat.touch(true);
        // The one-element array lets the lambda keep the intent it polled, since
        // getNextStartedActivity removes it from the queue and a later call would return null.
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(HomePageActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(AppPrefs.INSTANCE.getFingerprintVerified());
    }

    @Test
    public void withNothingSavedItGoesToPasswordLogin() {
        FingerprintActivity activity = Robolectric.buildActivity(FingerprintActivity.class).setup().get();
        FingerprintManagerCompat.touch(true);
        // Here the main looper is idled once rather than polled with Backend.waitFor, so the
        // redirect must already be queued on the main thread.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLoginLinkOpensTheLoginScreen() {
        FingerprintActivity activity = Robolectric.buildActivity(FingerprintActivity.class).setup().get();
        activity.findViewById(R.id.tv_password_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Finishing means the login screen replaces the fingerprint screen instead of stacking on
        // top of it.
        assertTrue(activity.isFinishing());
    }
}

/*
 * Tests requestPermissionMust with the camera permission on a bare FragmentActivity. request()
 * passes an action that only sets a flag, so each test can see whether it ran. With the permission
 * granted, the action runs before the call returns. Without it, a prompt dialog appears, and its
 * confirm button opens this app's details settings page for a result while the action stays unrun.
 */
package com.brilarix.app.addressbook.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brilarix.app.addressbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityExKtTest {
    /**
     * A one-element array lets the lambda set the flag, since a lambda can't assign a captured
     * local. JUnit builds a fresh instance for each test, so the flag starts false.
     */
    private final boolean[] granted = new boolean[1];

    private FragmentActivity request(FragmentActivity activity) {
        ActivityExKt.requestPermissionMust(activity, new String[]{Manifest.permission.CAMERA}, () -> {
            granted[0] = true;
            // The action is a Kotlin function type, so the Java lambda must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        return activity;
    }

    @Test
    public void grantedPermissionRunsTheAction() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        request(activity);

        assertTrue(granted[0]);
    }

    @Test
    public void permanentDenialLeadsToTheAppSettings() {
        // No permission is granted, and the prompt must already be showing when request returns.
        FragmentActivity activity = request(Robolectric.buildActivity(FragmentActivity.class).setup().get());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("请打开相机权限", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("取消", ((Button) dialog.findViewById(R.id.btnCancel)).getText().toString());
        Button open = dialog.findViewById(R.id.btnConfirm);
        assertEquals("去打开", open.getText().toString());

        open.performClick();

        // Settings is opened with startActivityForResult, so it is read from the for-result queue.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertEquals(false, granted[0]);
    }
}

package com.brilarix.app.addressbook.isdm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.TemplateActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** The live-view screen as the ISDM page opens it (androidApi.androidEnterHIKRealPaly), and the screens it opens. */
final class LiveView {
    private LiveView() {
    }

    static IsdmVideoActivity open(String searchInfo) {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class)
                .putExtra("path", "app_package/ISDM/index.html");
        TemplateActivity host = Robolectric.buildActivity(TemplateActivity.class, page).setup().get();
        Object api = shadowOf((WebView) host.findViewById(R.id.itreports)).getJavascriptInterface("androidApi");
        try {
            Method enter = api.getClass().getMethod("androidEnterHIKRealPaly", String.class, String.class,
                    String.class, String.class, String.class, String.class, String.class);
            enter.setAccessible(true);
            enter.invoke(api, "000123", searchInfo, "1", "5", "1", "1", "tk");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(IsdmVideoActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(IsdmVideoActivity.class, started).setup().get();
    }

    /** Waits until the chosen camera's live view has answered (played or failed), then forgets its toasts. */
    private static void played(String toast) {
        Backend.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The unit search, as the live view starts it from its search button. */
    static Intent search() {
        IsdmVideoActivity live = open("DP7002");
        played("获取监控点信息失败");
        live.findViewById(R.id.iv_search).performClick();
        Intent started = shadowOf(live).getNextStartedActivityForResult().intent;
        assertEquals(IsdmSearchActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The playback of the unit's camera at the given row, as the live view starts it from its playback button. */
    static Intent playback(String searchInfo, int camera, String liveAnswer) {
        IsdmVideoActivity live = open(searchInfo);
        played(liveAnswer);
        if (camera > 0) {
            ((RecyclerView) live.findViewById(R.id.rv_cameras)).findViewHolderForAdapterPosition(camera).itemView.performClick();
            played(liveAnswer);
        }
        live.findViewById(R.id.iv_playback).performClick();
        Intent started = shadowOf(live).getNextStartedActivity();
        assertEquals(PlayBackNewActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }
}

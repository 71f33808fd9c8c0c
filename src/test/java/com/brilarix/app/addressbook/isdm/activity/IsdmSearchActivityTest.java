/*
 * Robolectric tests for the unit search screen against a logged-in local backend, each opened from
 * the intent that the live-view screen's search button starts. Typing text and letting one second
 * of main-looper time pass runs a search. Picking a row finishes the screen with the unit's org
 * id, dept code and name, and appends the name to a comma-separated history stored in the
 * saveisdmHistory preferences. Tests seed that history directly to check the ten-entry limit,
 * moving an entry up, searching from an entry, clearing the history, and cancelling.
 */
package com.brilarix.app.addressbook.isdm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.web_apps.WebLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class IsdmSearchActivityTest {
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

    private SharedPreferences history() {
        // The history is the isdmhistory string in these private preferences, oldest entry first.
        // Tests seed it with commit() so it is written before the activity reads it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("saveisdmHistory", Context.MODE_PRIVATE);
    }

    /** From the live-view screen's search button. */
    private IsdmSearchActivity open() {
        // Going through the live view means the intent carries the same extras, such as the token,
        // that the screen receives in use.
        return Robolectric.buildActivity(IsdmSearchActivity.class, LiveView.search()).setup().get();
    }

    private RecyclerView type(IsdmSearchActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.edittext)).setText(text);
        // One second of main-looper time lets any delayed search started by the text change run
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.findViewById(R.id.recyclerview);
    }

    @Test
    public void typedSearchListsUnitsAndAPickGoesBackAndIntoHistory() {
        IsdmSearchActivity activity = open();
        RecyclerView list = type(activity, "上海");
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_cancel).getVisibility());

        // Row 1 is the second unit found. Its org id, dept code and name come back as result
        // extras, and only the name goes into history.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("上海徐泾营业部", ((TextView) row.findViewById(R.id.tv_videoname)).getText().toString());
        row.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("ORG7002", result.getStringExtra("orgId"));
        assertEquals("DP7002", result.getStringExtra("deptCode"));
        assertEquals("上海徐泾营业部", result.getStringExtra("Orgname"));
        assertEquals("上海徐泾营业部", history().getString("isdmhistory", ""));
    }

    @Test
    public void noMatchEmptiesTheListWithItsToast() {
        IsdmSearchActivity activity = open();
        RecyclerView list = type(activity, "上海");
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The second keyword matches nothing, so the two earlier rows are cleared and the
        // empty-data toast is shown.
        type(activity, "广州");
        Backend.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void historyKeepsTheTenNewestNames() {
        // With ten names already stored, adding one drops the oldest, o1, and puts the new name
        // last, so the list stays at ten.
        history().edit().putString("isdmhistory", "o1,o2,o3,o4,o5,o6,o7,o8,o9,o10").commit();
        IsdmSearchActivity activity = open();
        RecyclerView list = type(activity, "青浦");
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("o2,o3,o4,o5,o6,o7,o8,o9,o10,上海青浦营业部", history().getString("isdmhistory", ""));
    }

    @Test
    public void historyEntriesSearchMoveUpAndClear() {
        history().edit().putString("isdmhistory", "a,b,c").commit();
        IsdmSearchActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_hisotry).getVisibility());
        ListView historyList = activity.findViewById(R.id.listView);
        assertEquals(3, historyList.getAdapter().getCount());

        // getView builds the third row straight from the adapter. Its iv_history button moves that
        // entry up one place, so a,b,c becomes a,c,b in both the preferences and the adapter.
        View third = historyList.getAdapter().getView(2, null, historyList);
        third.findViewById(R.id.iv_history).performClick();
        assertEquals("a,c,b", history().getString("isdmhistory", ""));
        assertEquals("c", historyList.getAdapter().getItem(1));
        activity.findViewById(R.id.iv_edit_view).performClick();

        // Tapping entry 0 fills the field with a and hides the history block; the idle lets the
        // search started by that text run.
        historyList.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals("a", ((EditText) activity.findViewById(R.id.edittext)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_hisotry).getVisibility());

        // bt_clear stores an empty string as the history while the results list stays visible.
        activity.findViewById(R.id.bt_clear).performClick();
        assertEquals("", history().getString("isdmhistory", ""));
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void cancelGoesBackWithNothing() {
        IsdmSearchActivity activity = open();
        // Cancelling finishes the screen with RESULT_CANCELED and no result extras are checked.
        activity.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}

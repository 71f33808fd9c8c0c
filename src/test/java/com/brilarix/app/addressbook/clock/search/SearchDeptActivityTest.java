/*
 * Tests the department search used by the clock marker screen, after logging in through the
 * contacts test helper. The first test opens the national clock settings from the settings list
 * and checks that the marker screen shows the user's department. It then starts the search for a
 * result, filters by keyword, picks a row and feeds the finished search's result back to the
 * marker screen. The second test checks the empty state shown when nothing matches.
 */
package com.brilarix.app.addressbook.clock.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.clock.MarkerActivity;
import com.brilarix.app.addressbook.contacts.ContactsTestAccess;
import com.brilarix.setting.view.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SearchDeptActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        ContactsTestAccess.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aSearchedDepartmentGoesBackToTheMarkerScreen() {
        // 从"我的设置"的"全国打卡设置"进入: 显示用户的打卡部门
        LinearLayout center = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(com.brilarix.setting.R.id.settingCenter);
        // The fourth row is waited on until it is visible, and its label then confirms it is the
        // right entry.
        Backend.waitFor(() -> center.getChildAt(3).getVisibility() == android.view.View.VISIBLE);
        assertEquals("全国打卡设置", ((TextView) center.getChildAt(3)).getText().toString());
        center.getChildAt(3).performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MarkerActivity marker = Robolectric.buildActivity(MarkerActivity.class, settings).setup().get();
        assertEquals("上海徐汇营业部", ((TextView) marker.findViewById(R.id.tvDept)).getText().toString());

        marker.findViewById(R.id.tvChooseDept).performClick();
        // The marker screen starts the search for a result, so the intent is taken together with
        // its request.
        ShadowActivity.IntentForResult started = shadowOf(marker).getNextStartedActivityForResult();
        SearchDeptActivity search = Robolectric.buildActivity(SearchDeptActivity.class, started.intent).setup().get();
        RecyclerView list = search.findViewById(R.id.rv);
        // Three departments are listed before any keyword is typed.
        Backend.waitFor(() -> list.getChildCount() == 3);

        ((EditText) search.findViewById(R.id.etSearch)).setText("上海");
        search.findViewById(R.id.tvSearch).performClick();
        Backend.waitFor(() -> list.getChildCount() == 2);
        assertEquals(List.of("上海徐汇营业部", "上海浦东营业部"), ContactsTestAccess.rows(list));

        ContactsTestAccess.row(list, "上海浦东营业部").performClick();
        // Choosing a row finishes the search with result code 1 and puts the chosen department in
        // the result intent.
        assertTrue(search.isFinishing());
        assertEquals(1, shadowOf(search).getResultCode());
        // The result is passed to the marker by hand, reusing the start intent, and it must update
        // the department label.
        shadowOf(marker).receiveResult(started.intent, 1, shadowOf(search).getResultIntent());
        assertEquals("上海浦东营业部", ((TextView) marker.findViewById(R.id.tvDept)).getText().toString());
    }

    @Test
    public void aSearchWithoutMatchesSaysSo() {
        SearchDeptActivity search = Robolectric.buildActivity(SearchDeptActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rv);
        Backend.waitFor(() -> list.getChildCount() == 3);
        ((EditText) search.findViewById(R.id.etSearch)).setText("广州");
        search.findViewById(R.id.tvSearch).performClick();

        TextView empty = search.findViewById(R.id.tvNoData);
        // Waiting for zero rows makes the empty-state checks run only after the search has
        // answered.
        Backend.waitFor(() -> list.getChildCount() == 0);
        assertEquals("暂无部门信息", empty.getText().toString());
        assertTrue(empty.isShown());
    }
}

/*
 * Walks the org level screen opened from the directory's 营运中心 row. Each deeper level is added to
 * the same activity as its own fragment, tagged with its depth, and the breadcrumb row names the
 * path. A tap on a deeper department records a new OrgLevelActivity intent, which the test hands
 * to the existing activity through the controller's newIntent. Breadcrumb taps go back to a level,
 * or finish the screen for the root.
 */
package com.brilarix.app.addressbook.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.global.search.GlobalSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OrgLevelActivityTest {
    private BackendServer server;
    /**
     * Kept so the test can deliver new intents and end the activity's lifecycle in tearDown.
     */
    private ActivityController<OrgLevelActivity> controller;
    private OrgLevelActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        ContactsTestAccess.login(server);
        ContactsContainerFragment home = ContactsTestAccess.openContactsTab();
        Backend.waitFor(() -> home.getPageFragments().size() == 7);
        ContactsFragment directory = ContactsTestAccess.openPage(home, "企业通讯录");
        RecyclerView list = directory.getView().findViewById(R.id.rv);
        Backend.waitFor(() -> list.getChildCount() == 3);
        ContactsTestAccess.row(list, "营运中心").performClick();
        controller = Robolectric.buildActivity(OrgLevelActivity.class, ContactsTestAccess.nextStarted(directory.getActivity())).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    private RecyclerView level(int index, int rows) {
        // A one-cell array lets the lambda keep the fragment it finds.
        Fragment[] fragment = new Fragment[1];
        // Level fragments are tagged "OrgLevelActivity" plus their depth, with 0 for the first
        // level.
        Backend.waitFor(() -> (fragment[0] = activity.getSupportFragmentManager().findFragmentByTag("OrgLevelActivity" + index)) != null);
        RecyclerView list = fragment[0].getView().findViewById(R.id.rv);
        Backend.waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    private List<String> breadcrumbs() {
        return ContactsTestAccess.texts(activity.findViewById(R.id.flowLayout));
    }

    @Test
    public void departmentsOpenLevelByLevelAndTheBreadcrumbsLeadBack() {
        RecyclerView operations = level(0, 2);
        assertEquals(List.of("上海徐汇营业部", "上海浦东营业部"), ContactsTestAccess.rows(operations));
        assertEquals(List.of("企业通讯录", "营运中心"), breadcrumbs());

        ContactsTestAccess.row(operations, "上海徐汇营业部").performClick();
        Intent next = ContactsTestAccess.nextStarted(activity);
        assertEquals(OrgLevelActivity.class.getName(), next.getComponent().getClassName());
        // Delivering the intent to the same activity, instead of building a new one, adds level 1
        // on top of level 0.
        controller.newIntent(next);
        RecyclerView xuhui = level(1, 2);
        // This deeper level lists people, each shown as name and department.
        assertEquals(List.of("钱七 | 上海徐汇营业部", "孙八 | 上海徐汇营业部"), ContactsTestAccess.rows(xuhui));
        assertEquals(List.of("企业通讯录", "营运中心", "上海徐汇营业部"), breadcrumbs());

        // Tapping a middle crumb drops the levels after it.
        ContactsTestAccess.findText(activity.findViewById(R.id.flowLayout), "营运中心").performClick();
        assertEquals(List.of("企业通讯录", "营运中心"), breadcrumbs());
        ContactsTestAccess.findText(activity.findViewById(R.id.flowLayout), "企业通讯录").performClick();
        // The root crumb leaves the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSearchIconOpensGlobalSearch() {
        activity.findViewById(R.id.ivSearch).performClick();
        assertEquals(GlobalSearchActivity.class.getName(), ContactsTestAccess.nextStarted(activity).getComponent().getClassName());
    }
}

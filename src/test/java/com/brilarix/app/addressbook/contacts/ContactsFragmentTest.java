/*
 * Exercises the list pages of the contacts home: the company directory, the find-goods groups with
 * paging, hotline dialing with its number picker, and the error shown when a page fails to load.
 * setUp signs in, opens the home and waits for all seven tabs, so every test starts with the
 * backend's tabs in place. Each test then opens one page by its tab title and waits for its rows.
 * Started screens are checked through the intents recorded by the test application, not by running
 * them.
 */
package com.brilarix.app.addressbook.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.contacts.data.TabBean;
import com.brilarix.app.addressbook.util.UiUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {
    private BackendServer server;
    /**
     * Its seven pages are already built when a test body starts.
     */
    private ContactsContainerFragment home;

    @Before
    public void setUp() {
        server = Backend.start();
        ContactsTestAccess.login(server);
        home = ContactsTestAccess.openContactsTab();
        Backend.waitFor(() -> home.getPageFragments().size() == 7);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView list(ContactsFragment page, int rows) {
        RecyclerView list = page.getView().findViewById(R.id.rv);
        // Child count is the number of row views laid out, so the tests pass the number of rows
        // they expect to see, not the size of the data.
        Backend.waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    @Test
    public void directoryListsDepartmentsAndATapOpensTheirLevel() {
        ContactsFragment page = ContactsTestAccess.openPage(home, "企业通讯录");
        RecyclerView list = list(page, 3);

        assertEquals(List.of("信息技术部", "财务部", "营运中心"), ContactsTestAccess.rows(list));
        // A directory row shows the department name, its count in parentheses, and its head as
        // name and title.
        assertEquals(List.of("信息技术部", "(3)", "王五 | 部门经理"), ContactsTestAccess.texts(list.getChildAt(0)));
        // A department without a head shows the placeholder pair.
        assertEquals(List.of("营运中心", "(3)", "-- | --"), ContactsTestAccess.texts(list.getChildAt(2)));

        ContactsTestAccess.row(list, "营运中心").performClick();
        Intent next = ContactsTestAccess.nextStarted(page.getActivity());
        assertEquals(OrgLevelActivity.class.getName(), next.getComponent().getClassName());
        // The launch arguments are read back from UiUtil as a pair; the flag is false when the
        // level is opened from the directory page, while the detail screen's department row passes
        // true.
        Pair<Boolean, TabBean> params = (Pair<Boolean, TabBean>) UiUtil.getParams(OrgLevelActivity.class);
        assertFalse(params.first);
        assertEquals("105", params.second.getOrgId());
        assertEquals("营运中心", params.second.getOrgName());
    }

    @Test
    public void findGoodsGroupsExpandAndLoadThirtyAPage() {
        JsonArray groups = server.records("contactFindGoods");
        // Adds 31 groups, 中转场3 to 中转场33, to the two the backend already holds: 33 groups in all,
        // more than one 30-row page.
        for (int i = 3; i <= 33; i++) {
            JsonObject group = new JsonObject();
            group.addProperty("placeName", "中转场" + i);
            group.add("list", new JsonArray());
            groups.add(group);
        }
        ContactsFragment page = ContactsTestAccess.openPage(home, "找货热线");
        // The first page loads 30 groups.
        RecyclerView list = list(page, 30);

        // Expanding a group inserts its two people right below it, giving 30 + 2 = 32 rows.
        ContactsTestAccess.row(list, "上海枢纽中心").performClick();
        list(page, 32);
        assertEquals(List.of("上海枢纽中心", "周一", "郑二", "北京枢纽中心"), ContactsTestAccess.rows(list).subList(0, 4));

        SmartRefreshLayout refresh = page.getView().findViewById(R.id.rf);
        // Loading more fetches the last three groups, giving 32 + 3 = 35 rows, with the last one
        // at index 34.
        assertTrue(refresh.autoLoadMore());
        list(page, 35);
        assertEquals("中转场33", ContactsTestAccess.rows(list).get(34));
        // A page shorter than 30 ends paging, so a further load-more request is refused.
        assertTrue(refresh.isNoMoreData());
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void aHotlineDialsAndOneOfSeveralNumbersIsPicked() {
        ContactsFragment page = ContactsTestAccess.openPage(home, "企业热线");
        RecyclerView list = list(page, 3);
        assertEquals(List.of("IT服务热线", "财务热线", "快递热线"), ContactsTestAccess.rows(list));

        // A hotline with a single number dials straight away with a tel URI.
        ContactsTestAccess.row(list, "IT服务热线").findViewById(R.id.phoneView).performClick();
        assertEquals("tel:4008305555", ContactsTestAccess.nextStarted(page.getActivity()).getDataString());
        // A hotline with several numbers first opens a dialog that lists them with cancel and dial
        // buttons.
        ContactsTestAccess.row(list, "财务热线").findViewById(R.id.phoneView).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(List.of("021-31350002", "021-31350003", "取消", "拨打"), ContactsTestAccess.texts(dialog));
        ContactsTestAccess.findText(dialog, "021-31350003").performClick();
        ContactsTestAccess.findText(dialog, "拨打").performClick();
        Intent call = ContactsTestAccess.nextStarted(page.getActivity());
        // The picked number is called directly with ACTION_CALL.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-31350003", call.getDataString());
    }

    @Test
    public void dialingBeforeANumberIsPickedPlacesNoCall() {
        ContactsFragment page = ContactsTestAccess.openPage(home, "企业热线");
        ContactsTestAccess.row(list(page, 3), "财务热线").findViewById(R.id.phoneView).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ContactsTestAccess.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打").performClick();

        // Tapping dial with no number chosen starts nothing and leaves the dialog open.
        assertEquals(null, ContactsTestAccess.nextStarted(page.getActivity()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedLoadShowsTheErrorInsteadOfRows() {
        // The tabs were loaded in setUp, so stopping the backend here fails only the page's own
        // request.
        server.stop();
        ContactsFragment page = ContactsTestAccess.openPage(home, "企业热线");
        View empty = page.getView().findViewById(R.id.tvNoData);
        Backend.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(List.of("网络异常,请稍后重试"), ContactsTestAccess.texts(empty));
        // No rows appear alongside the error.
        assertEquals(0, ((RecyclerView) page.getView().findViewById(R.id.rv)).getChildCount());
    }
}

/*
 * Checks how the contacts home builds its tab pages from the local test backend. Each test signs
 * in against a freshly started backend in setUp and stops it in tearDown, so a test that stops it
 * earlier makes the later tab request fail. The cases cover tabs sent by the backend, the built-in
 * tabs used when loading fails, a reload after the fragment's view is recreated, and a screen
 * closed before the tabs arrive. Tab titles are read as the visible texts of the indicator view,
 * in layout order.
 */
package com.brilarix.app.addressbook.contacts;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.brilarix.app.addressbook.web_apps.widgets.BannerView;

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
public class ContactsContainerFragmentTest {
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

    private static List<String> tabNames(ContactsContainerFragment home) {
        // Invisible or empty titles are left out, so the list holds only what the user sees, in
        // indicator order.
        return ContactsTestAccess.texts(home.getView().findViewById(R.id.magicIndicator));
    }

    @Test
    public void theBackendsTabsEachGetAListWithTheBannerOnTop() {
        // Dropping the first tab record leaves six, so a page count of six shows the backend's
        // list was used rather than the seven built-in tabs.
        server.records("contactTabs").remove(0);
        ContactsContainerFragment home = ContactsTestAccess.openContactsTab();
        Backend.waitFor(() -> home.getPageFragments().size() == 6);

        assertEquals(List.of("企业通讯录", "企业热线", "找货热线", "最近联系", "关注", "外部联系人"), tabNames(home));
        View view = home.getView();
        // With that tab gone, the loading text and the map frame are hidden and the banner frame
        // shows instead.
        assertEquals(View.GONE, view.findViewById(R.id.tvTabLoading).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.flMap).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.flBanner).getVisibility());
        BannerView banner = view.findViewById(R.id.bannerView);
        // The banner fills asynchronously, so two children are awaited before its first item is
        // read.
        Backend.waitFor(() -> banner.getChildCount() == 2);
        assertEquals("通讯录使用指南", banner.getChildAt(0).getContentDescription());
    }

    @Test
    public void withoutTheBackendTheBuiltInTabsShowAndTheMapIsOnTop() {
        // Stopping the backend before the tab opens makes the tab request fail, which brings up
        // the seven built-in tabs with the map on top.
        server.stop();
        ContactsContainerFragment home = ContactsTestAccess.openContactsTab();
        Backend.waitFor(() -> home.getPageFragments().size() == 7);

        assertEquals(List.of("周边部门", "企业通讯录", "企业热线", "找货热线", "最近联系", "关注", "外部联系人"), tabNames(home));
        View view = home.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.flMap).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.flBanner).getVisibility());
        assertEquals(View.GONE, ((TextView) view.findViewById(R.id.tvTabLoading)).getVisibility());
    }

    @Test
    public void tabsLoadedAgainWhenTheViewIsRecreatedAreNotAddedTwice() {
        ContactsContainerFragment home = ContactsTestAccess.openContactsTab();
        Backend.waitFor(() -> home.getPageFragments().size() == 7);
        // The framework fragment hosting the home is found by matching its view, because the
        // detach and attach below act on that host.
        android.app.FragmentManager manager = home.requireActivity().getFragmentManager();
        android.app.Fragment host = manager.getFragments().stream()
                .filter(f -> f.getView() == home.getView()).findFirst().get();

        // Detaching and attaching destroys and recreates the view, which loads the tabs a second
        // time; home.getView() is read again inside the wait because the old view is gone.
        manager.beginTransaction().detach(host).commitNow();
        manager.beginTransaction().attach(host).commitNow();
        Backend.waitFor(() -> home.getView().findViewById(R.id.tvTabLoading).getVisibility() == View.GONE);

        // Still seven pages and seven titles, so the reloaded tabs replaced the first set instead
        // of being appended to it.
        assertEquals(7, home.getPageFragments().size());
        assertEquals(7, tabNames(home).size());
    }

    @Test
    public void leavingBeforeTheTabsArriveBuildsNothingOnTheClosedScreen() {
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        activity.getBottomNavigation().getChildAt(1).performClick();
        android.app.FragmentManager manager = activity.getFragmentManager();
        manager.executePendingTransactions();
        ContactsContainerFragment home = (ContactsContainerFragment) activity.getBottomNavigation().getFragments().get(1);
        android.app.Fragment host = manager.getFragments().stream()
                .filter(f -> f.getView() == home.getView()).findFirst().get();

        // The host is removed before any tab response has been handled.
        manager.beginTransaction().remove(host).commitNow();
        // The cache entry being written shows that the tab response arrived and was processed
        // after the screen closed.
        Backend.waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("contacts_cache", 0).contains("KEY_CONTACTS_TAB"));

        // No pages were built on the removed screen.
        assertEquals(0, home.getPageFragments().size());
    }
}

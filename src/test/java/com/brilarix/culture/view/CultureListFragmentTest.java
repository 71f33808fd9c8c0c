/*
 * Opens the culture tab on the home screen and checks the article wall against the local backend.
 * It covers the first page and paging, pull-to-refresh, and opening an article, which marks its
 * row as read and raises the read count. Views are located by searching the window for visible
 * TextViews with exact text, and rowOf walks up to the row that is a direct child of the list.
 */
package com.brilarix.culture.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.brilarix.culture.R;
import com.brilarix.culture.data.DetailParams;
import com.brilarix.culture.detail.CultureDetailActivity;
import com.jalnotix.base.global.GlobalKt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CultureListFragmentTest {
    private BackendServer server;
    private ActivityController<HomePageActivity> controller;
    private HomePageActivity home;

    @Before
    public void setUp() {
        server = Backend.start();
        com.brilarix.app.addressbook.web_apps.WebLogin.login(server);
        controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        home = controller.get();
        // the 文化 tab
        home.getBottomNavigation().getChildAt(4).performClick();
        // The wall loads asynchronously, so each test starts only once the first article title is
        // visible.
        Backend.waitFor(() -> find("张三获评年度优秀员工") != null);
    }

    @After
    public void tearDown() {
        // the home's task panel keeps its pages in a static cache until it is destroyed
        controller.pause().stop().destroy();
        server.stop();
    }

    private ViewGroup list() {
        return home.findViewById(R.id.recycler_view);
    }

    private TextView find(String text) {
        List<TextView> found = new ArrayList<>();
        // Searches the whole window, not just the list, so banner and section titles are found
        // too; the first match in tree order is returned, or null.
        collect(home.getWindow().getDecorView(), text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, String text, List<TextView> found) {
        // Only views that are shown count, so text in hidden views is not matched.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** The row (a direct child of the list) that holds the view. */
    private View rowOf(View view) {
        // The view must be inside the list; the walk stops at the list's direct child.
        while (view.getParent() != list()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void wallShowsBannerVideosAndArticlesPagesAndOpensAnArticle() {
        // page 1: banner, video title and two videos, ten articles
        assertEquals(14, list().getChildCount());
        assertNotNull(find("公司二十周年庆典"));
        assertTrue(find("视频") instanceof AppCompatTextView);
        assertNotNull(find("年会精彩回顾"));
        assertNotNull(find("新员工入职培训"));
        assertTrue(find("张三获评年度优秀员工").isShown());

        SmartRefreshLayout refresh = home.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        Backend.waitFor(() -> find("体检结果查询") != null);
        // The second page adds one article (14 + 1 = 15); the next load reports no more data and
        // adds nothing.
        assertEquals(15, list().getChildCount());
        refresh.autoLoadMore();
        Backend.waitFor(refresh::isNoMoreData);
        assertEquals(15, list().getChildCount());

        View row = rowOf(find("张三获评年度优秀员工"));
        assertNotNull(findIn(row, "未读"));
        assertNotNull(findIn(row, "12 阅读"));
        row.performClick();
        // Idling lets the click's queued work run before the started activity and the row's read
        // state are checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CultureDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row's item is handed over through GlobalKt, so its content id can be read back for
        // the detail class.
        assertEquals("a1", ((DetailParams) GlobalKt.getData(CultureDetailActivity.class)).getItem().getContentId());
        assertNotNull(findIn(row, "已读"));
        // The row updates in place: 未读 becomes 已读 and 12 reads becomes 13.
        assertNotNull(findIn(row, "13 阅读"));
    }

    @Test
    public void videoSectionTitleOpensTheVideoList() {
        find("视频").performClick();
        assertEquals(VideoListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() {
        // Changes the title on the server first, so the refresh has to fetch page 1 again to show
        // it; the list returns to the 14 first-page rows.
        server.find("cultureArticles", "article_id", "a1").addProperty("title", "张三获评年度优秀员工（更新）");
        ((SmartRefreshLayout) home.findViewById(R.id.refresh_layout)).autoRefresh();
        Backend.waitFor(() -> find("张三获评年度优秀员工（更新）") != null);
        assertEquals(14, list().getChildCount());
    }

    private static TextView findIn(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found.isEmpty() ? null : found.get(0);
    }
}

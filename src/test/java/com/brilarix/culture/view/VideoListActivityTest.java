/*
 * Drives VideoListActivity under Robolectric against a BackendServer that is started for each
 * test, and reads results back from the rendered rows. Each test searches, refreshes or loads more
 * through the SmartRefreshLayout. It then waits for the row count to change before it asserts
 * titles and paging state, so no assertion runs before the reply has been shown.
 */
package com.brilarix.culture.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.culture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    private BackendServer server;
    private VideoListActivity activity;
    private SmartRefreshLayout refresh;

    @Before
    public void setUp() {
        server = Backend.start();
        activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        refresh = activity.findViewById(R.id.refresh_layout);
        // Setup blocks until three rows are shown, so every test begins from the same three-video
        // first page.
        Backend.waitFor(() -> titles().size() == 3);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Titles of the video rows, top to bottom. */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        ViewGroup list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's first child is the cell. The cell's second child holds the title and its
            // third holds duration and play count, as the first test reads. A different row layout
            // breaks this lookup with a cast or index error.
            ViewGroup cell = (ViewGroup) ((ViewGroup) list.getChildAt(i)).getChildAt(0);
            titles.add(((TextView) cell.getChildAt(1)).getText().toString());
        }
        return titles;
    }

    private void searchFromKeyboard(String keyword) {
        EditText search = activity.findViewById(R.id.search_edit_text);
        search.setText(keyword);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keyboardSearchFiltersByTitleAndRefreshKeepsTheKeyword() {
        assertEquals("年会精彩回顾", titles().get(0));
        assertEquals("03:20  1280 播放", ((TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.recycler_view)).getChildAt(0)).getChildAt(0)).getChildAt(2)).getText().toString());

        searchFromKeyboard("培训");
        Backend.waitFor(() -> titles().size() == 1);
        assertEquals("新员工入职培训", titles().get(0));
        // One match is less than a full page of ten, so the layout must report that no more data
        // is left.
        assertTrue(refresh.isNoMoreData());

        // find returns the record object the server holds, so giving v3 a title with the keyword
        // makes it match the next query. The refresh has to reuse the keyword to produce two rows,
        // with the changed video second.
        server.find("cultureVideos", "vedio_id", "v3").addProperty("title", "安全培训宣传片");
        refresh.autoRefresh();
        Backend.waitFor(() -> titles().size() == 2);
        assertEquals("安全培训宣传片", titles().get(1));
    }

    @Test
    public void searchWithoutResultsEmptiesTheListAndSaysSo() {
        searchFromKeyboard("篮球");
        Backend.waitFor(() -> titles().isEmpty());
        Backend.waitFor(() -> "没有搜索到视频".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilItRunsOut() {
        // Adds nine videos, v4 to v12, to the three already present, twelve in all.
        for (int i = 4; i <= 12; i++) {
            com.google.gson.JsonObject video = new com.google.gson.JsonObject();
            video.addProperty("vedio_id", "v" + i);
            video.addProperty("title", "视频" + i);
            server.records("cultureVideos").add(video);
        }
        refresh.autoRefresh();
        // Refresh loads a first page of ten. Loading more appends the last two, so 视频12 ends at
        // index 11, and the short second page marks no more data.
        Backend.waitFor(() -> titles().size() == 10);
        refresh.autoLoadMore();
        Backend.waitFor(() -> titles().size() == 12);
        assertEquals("视频12", titles().get(11));
        assertTrue(refresh.isNoMoreData());
    }
}

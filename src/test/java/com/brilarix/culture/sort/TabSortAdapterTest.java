/*
 * Checks the tab-sorting adapter and its list together. Moves change the backing TabSortList, and
 * the test then tells the RecyclerView to redraw. A removed tab is held until restorePending,
 * which reinserts it and returns the index it went to.
 */
package com.brilarix.culture.sort;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.culture.data.TabMenuBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabSortAdapterTest {

    private static String shown(RecyclerView list) {
        // Joins the first text of each row, so the order on screen can be compared as one string.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            text.append(i == 0 ? "" : ",").append(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText());
        }
        return text.toString();
    }

    @Test
    public void draggedTabKeepsItsNewPlaceAndARemovedTabComesBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TabSortList tabs = new TabSortList();
        tabs.add(new TabMenuBean("推荐", "recommend"));
        tabs.add(new TabMenuBean("视频", "video"));
        tabs.add(new TabMenuBean("党建", "party"));
        TabSortAdapter adapter = new TabSortAdapter(tabs);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        assertEquals("推荐,视频,党建", shown(list));

        // the drag manager drops 推荐 at the end, then moves the row
        adapter.onMoveItem(0, 2);
        adapter.notifyItemMoved(0, 2);
        assertEquals("视频,党建,推荐", shown(list));
        // Item ids come from each tab's key, so ids stay with their tabs after a move: 党建 now at
        // index 1 has the id of "party".
        assertEquals("party".hashCode(), adapter.getItemId(1));

        tabs.removeAt(1);
        adapter.notifyItemRemoved(1);
        assertEquals("视频,推荐", shown(list));
        // With no move since the removal, 党建 returns to its old index 1.
        assertEquals(1, tabs.restorePending());
        adapter.notifyItemInserted(1);
        assertEquals("视频,党建,推荐", shown(list));

        // after a move the removed tab's place is gone: it comes back at the end
        tabs.removeAt(0);
        adapter.onMoveItem(0, 1);
        // 视频 was removed from index 0, and the move then made the list 推荐,党建, so 视频 is appended at
        // index 2.
        assertEquals(2, tabs.restorePending());
        adapter.notifyDataSetChanged();
        assertEquals("推荐,党建,视频", shown(list));
    }
}

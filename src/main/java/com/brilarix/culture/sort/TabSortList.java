/*
 * Keeps the tabs' display order in a linked list and supports a one-step undo of a removal.
 * removeAt stores the removed tab and its index as pending, and restorePending puts the tab back
 * at that index, or at the end when the index is no longer valid. move and swap clear the stored
 * index, so after a reorder a pending tab goes back to the end rather than to a position that no
 * longer means the same thing.
 */
package com.brilarix.culture.sort;

import com.brilarix.culture.data.TabMenuBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

class TabSortList extends SortList<TabMenuBean> {
    private final LinkedList<TabMenuBean> items = new LinkedList<>();

    /**
     * Only one removal is remembered; a second removeAt replaces the first.
     */
    private TabMenuBean pending = null;
    private int pendingIndex = -1;

    @Override
    int size() {
        return items.size();
    }

    @Override
    LinkedList<TabMenuBean> getItems() {
        return items;
    }

    @Override
    void move(int fromPos, int toPos) {
        if (fromPos == toPos) {
            return;
        }
        // Because the item is removed first, toPos is an index into the shortened list; for
        // example, moving index 0 to 2 in [A,B,C,D] gives [B,C,A,D].
        TabMenuBean item = items.remove(fromPos);
        items.add(toPos, item);
        pendingIndex = -1;
    }

    @Override
    void removeAt(int pos) {
        pending = items.remove(pos);
        pendingIndex = pos;
    }

    @Override
    void setAll(ArrayList<TabMenuBean> list) {
        items.clear();
        items.addAll(list);
    }

    @Override
    void swap(int oldPos, int newPos) {
        if (oldPos == newPos) {
            return;
        }
        Collections.swap(items, newPos, oldPos);
        pendingIndex = -1;
    }

    @Override
    int restorePending() {
        if (pending != null) {
            // For example, a pendingIndex of 3 with 5 tabs left inserts at 3; after a move has
            // reset it to -1, or once the list has shrunk to 2 tabs, the tab is appended instead.
            int index = pendingIndex >= 0 && pendingIndex < items.size() ? pendingIndex : items.size();
            items.add(index, pending);
            pending = null;
            pendingIndex = -1;
            // Returns the index actually used, so the caller knows where the tab landed.
            return index;
        }
        return -1;
    }

    @Override
    void add(TabMenuBean item) {
        items.add(item);
    }

    @Override
    TabMenuBean get(int pos) {
        // Checked here so that a bad position fails with the position in the message.
        if (pos < 0 || pos >= size()) {
            throw new IndexOutOfBoundsException("index = " + pos);
        }
        return items.get(pos);
    }

    @Override
    void remove(TabMenuBean item) {
        items.remove(item);
    }
}

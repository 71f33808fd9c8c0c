/*
 * Keeps a flat, drag-sortable list where each group header item (ItemH5AppResponse) is followed by
 * its app items (AppInfo), and derives from it a list of groups whose app lists follow that order.
 * Every reorder through moveItem or refresh rebuilds the groups with regroup and then passes the
 * whole model to DataManager.uploadAppOrder; setItems rebuilds the groups without uploading. A
 * drag lifts one item out with detachItem, which remembers its index, and puts it back with
 * insertDetached. A move or swap in between forgets that index, so the item goes back at the end.
 */
package com.brilarix.app.addressbook.web_apps.fragment;

import com.brilarix.app.addressbook.web_apps.data.BaseItem;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.brilarix.app.addressbook.web_apps.manager.DataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AppListModel extends DraggableList<BaseItem> {

    private LinkedList<com.brilarix.app.addressbook.web_apps.data.BaseItem> items;
    /**
     * Holds the same header objects that sit in items, so clearing a group's app list here also
     * changes that header inside items.
     */
    private LinkedList<ItemH5AppResponse> groups;//所有分组，由items重新分组得到

    private BaseItem pendingItem = null;
    /**
     * -1 means no remembered slot, and insertDetached then appends.
     */
    private int pendingIndex = -1;

    public AppListModel() {
        items = new LinkedList<>();
        groups = new LinkedList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LinkedList<com.brilarix.app.addressbook.web_apps.data.BaseItem> getItems() {
        return items;
    }

    @Override
    public com.brilarix.app.addressbook.web_apps.data.BaseItem getItem(int position) {
        if (position < 0 || position >= getCount()) {
            // 位置值越界
            throw new IndexOutOfBoundsException("index = " + position);
        }
        return items.get(position);
    }

    @Override
    public void moveItem(int oldPosition, int newPosition) {
        if (oldPosition == newPosition) return;
        if (oldPosition == -1) return;
        // newPosition counts in the list after removal: moving 0 to 2 in [A,B,C,D] gives
        // [B,C,A,D].
        BaseItem item = items.remove(oldPosition);
        items.add(newPosition, item);
        pendingIndex = -1;
        regroup();
        //更新移动后的数据
        DataManager.uploadAppOrder(this, null);
    }

    @Override
    public void detachItem(int index) {
        // LinkedList.remove(int) throws IndexOutOfBoundsException for a bad index. A second detach
        // before insertDetached overwrites the first pending item.
        pendingItem = items.remove(index);
        pendingIndex = index;
    }

    @Override
    void removeItem(com.brilarix.app.addressbook.web_apps.data.BaseItem item) {
        items.remove(item);
    }

    @Override
    void setItems(ArrayList<com.brilarix.app.addressbook.web_apps.data.BaseItem> newItems) {
        items.clear();
        items.addAll(newItems);
        regroup();
    }

    @Override
    void swapItems(int position1, int position2) {
        if (position1 == position2) return;
        java.util.Collections.swap(items, position2, position1);
        pendingIndex = -1;
    }

    @Override
    int insertDetached() {
        if (pendingItem != null) {
            // Example: detach index 2 from five items, then insert with no move in between, and 2
            // is returned. If the slot was forgotten or now lies past the end, n is items.size()
            // and the item is appended.
            int n = pendingIndex >= 0 && pendingIndex < items.size() ? pendingIndex : items.size();
            items.add(n, pendingItem);
            pendingItem = null;
            pendingIndex = -1;
            return n;
        }
        return -1;
    }

    @Override
    void addItem(BaseItem item) {
        items.add(item);
    }

    /**在指定位置插入指定元素<BR>*/
    public void insertItem(BaseItem item, int index) {
        items.add(index, item);
    }

    /**获取第一个分组中的app应用<BR>*/
    public List<ItemH5AppResponse.AppInfo> getAppInfos() {
        if (groups.isEmpty()) {
            return new ArrayList<ItemH5AppResponse.AppInfo>();
        }
        return groups.getFirst().getAppInfoList();
    }

    /**获取所有依靠最近使用时间进行排序的app<BR>*/
    public List<ItemH5AppResponse.AppInfo> getLastUseAppInfos() {
        if (groups.size() < 2) {
            return new ArrayList<ItemH5AppResponse.AppInfo>();
        }
        ItemH5AppResponse last = groups.get(1);
        if (AppGroupType.LAST_USE.getSortType().equals(last.getSortType())) {
            return last.getAppInfoList();
        }
        // Unlike the empty list above, this returns null when the second group is not sorted by
        // last use, so callers must handle both.
        return null;
    }

    public LinkedList<ItemH5AppResponse> getGroups() {
        return groups;
    }

    /**重新分组，并同步排序<BR>*/
    public void refresh() {
        regroup();
        //更新移动后的数据
        DataManager.uploadAppOrder(this, null);
    }

    void regroup() {
        for (ItemH5AppResponse group : groups) {
            // Headers stay in items and are reused, so their old app lists are emptied first;
            // without this each regroup would add the apps again.
            group.getAppInfoList().clear();
        }
        groups.clear();
        for (BaseItem item : items) {
            if (item instanceof ItemH5AppResponse) {
                groups.add((ItemH5AppResponse) item);
            } else if (item instanceof ItemH5AppResponse.AppInfo) {
                // Items must begin with a header, since an AppInfo before the first header makes
                // groups.get(-1) throw. Items of any other type are skipped.
                groups.get(groups.size() - 1).getAppInfoList().add((ItemH5AppResponse.AppInfo) item);
            }
        }
    }
}

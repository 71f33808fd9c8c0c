package com.brilarix.culture.sort;

import com.brilarix.culture.data.TabMenuBean;

import java.util.LinkedList;

/**
 * Content changes and pure reorderings of the ordered tab list are reported separately.
 */
public interface ItemsListener {
    /**
     * 当本地有序列表发生变动时
     *
     * @param items 有序列表
     */
    void onItemsChanged(LinkedList<TabMenuBean> items);

    /**
     * 当本地有序列表排序发生改变时
     *
     * @param items 有序列表
     */
    void onItemsReordered(LinkedList<TabMenuBean> items);
}

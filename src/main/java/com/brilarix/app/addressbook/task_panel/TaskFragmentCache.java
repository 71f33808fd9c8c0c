/*
 * Keeps one TaskListFragment per tab in a process-wide static map. A fragment is created on first
 * request and reused afterwards with the latest tab bean, until clearCache empties the map.
 */
package com.brilarix.app.addressbook.task_panel;

import com.brilarix.app.addressbook.task_panel.data.TaskTabBean;

import java.util.HashMap;
import java.util.Map;

public class TaskFragmentCache {

    private static final Map<String, TaskListFragment> cache = new HashMap<>(); //全局缓存，按类型和序号保存Fragment

    static TaskListFragment obtainFragment(TaskTabBean tabBean) {
        // The key joins getType() and getOrderNum(), so tabs that share both values share one
        // fragment.
        TaskListFragment fragment = cache.get(tabBean.getType() + tabBean.getOrderNum());
        if (fragment == null) {
            fragment = TaskListFragment.newInstance(tabBean);
            cache.put(tabBean.getType() + tabBean.getOrderNum(), fragment);
        } else {
            fragment.setTabBean(tabBean);
        }
        return fragment;
    }

    public static void clearCache() {
        TaskFragmentCache.cache.clear();
    }

}

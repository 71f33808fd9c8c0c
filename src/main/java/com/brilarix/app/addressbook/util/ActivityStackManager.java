/*
 * A process-wide list of activities that callers add to and remove from. finishAll finishes each
 * activity not already finishing and then empties the list. addActivity and removeActivity only
 * call add and remove.
 */
package com.brilarix.app.addressbook.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开页面的栈, 退出应用时全部关闭
 */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void addActivity(Activity activity) {
        add(activity);
    }

    public void removeActivity(Activity activity) {
        remove(activity);
    }

    public void finishAll() {
        // Iterates over a copy, so a change to the list during the loop does not break the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}

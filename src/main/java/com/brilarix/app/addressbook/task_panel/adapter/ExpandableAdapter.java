/*
 * Adapter for the StackLayout widget that renders task entries with the same two card holders
 * TaskListAdapter uses, chosen by each entry's showType. It keeps its own copy of the entry list
 * and passes each holder the status returned by e().getStatus() at bind time.
 */
package com.brilarix.app.addressbook.task_panel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.task_panel.data.TaskListBean;
import com.brilarix.app.addressbook.task_panel.holder.TaskCardHolder;
import com.brilarix.app.addressbook.task_panel.holder.TaskAvatarHolder;
import com.lwy.stacklib.view.StackLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpandableAdapter extends StackLayout.c_2<StackLayout.e_2> {

    /**
     * Owned list: replaceItems copies entries into it rather than keeping the caller's list.
     */
    List<TaskListBean.TaskBaseInfoDTOSBean> items = new ArrayList<>();

    private final Activity activity;

    public ExpandableAdapter(Activity activity, List<TaskListBean.TaskBaseInfoDTOSBean> items) {
        this.activity = activity;
        replaceItems(items);
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public int c(int position) {
        // An entry whose showType matches no ViewType value gets 0, which is the NORMAL card.
        return ViewType.getViewType(items.get(position).getShowType());
    }

    @Override
    public void h(@NonNull StackLayout.e_2 holder, int position) {
        // Holders of any other class are left unbound; i only creates these two kinds.
        if (holder instanceof TaskCardHolder) {
            ((TaskCardHolder) holder).bindData(items.get(position), activity, e().getStatus());
        } else if (holder instanceof TaskAvatarHolder) {
            ((TaskAvatarHolder) holder).bindData(items.get(position), activity, e().getStatus());
        }
    }

    @Override
    public StackLayout.e_2 i(@NonNull ViewGroup parent, int viewType) {
        // EXPANDABLE has no case in this switch, so that view type falls through to the normal
        // card below.
        switch (ViewType.values()[viewType]) {
            case NORMAL:
                return new TaskCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_normal, parent, false));
            case WITH_USER_FACE:
                return new TaskAvatarHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_with_face, parent, false));
        }
        return new TaskCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_normal, parent, false));
    }

    /**
     * Clears before copying, so a null list throws from addAll after the old entries are already
     * gone. Nothing here triggers a redraw.
     */
    public void replaceItems(List<TaskListBean.TaskBaseInfoDTOSBean> items) {
        this.items.clear();
        this.items.addAll(items);
    }

}

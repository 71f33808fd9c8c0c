/*
 * RecyclerView adapter for the task list. setData replaces the entries and addData appends to
 * them, and each is followed by a full notifyDataSetChanged. getItemViewType picks EXPANDABLE for
 * an entry carrying a non-empty taskInfoList and otherwise maps showType through ViewType.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on the holder
 * class, handing expandable rows to their ExpandableLayout together with the holder.
 */
package com.brilarix.app.addressbook.task_panel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.task_panel.data.TaskListBean;
import com.brilarix.app.addressbook.task_panel.holder.TaskCardHolder;
import com.brilarix.app.addressbook.task_panel.holder.TaskAvatarHolder;
import com.brilarix.app.addressbook.task_panel.view.ExpandableLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned list: getItems returns this reference directly, so changes made through it need a
     * notify call from whoever makes them.
     */
    private final List<TaskListBean.TaskBaseInfoDTOSBean> items = new ArrayList<>();

    private final Activity activity;

    public TaskListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void addData(List<TaskListBean.TaskBaseInfoDTOSBean> data) {
        if (data == null) return;
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Public so it can run outside onBindViewHolder. It does nothing on an empty adapter and binds
     * only a non-null entry with a non-empty taskInfoList.
     */
    public void bindExpandableHolder(ExpandableHolder holder, int position) {
        if (items.isEmpty()) {
            return;
        }
        TaskListBean.TaskBaseInfoDTOSBean bean = items.get(position);
        if (bean != null && !bean.getTaskInfoList().isEmpty()) {
            holder.expandableLayout.bindTaskList(activity, bean, holder);
        }
    }

    public List<TaskListBean.TaskBaseInfoDTOSBean> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Example: an entry with two items in taskInfoList gets 2, the EXPANDABLE ordinal,
        // whatever its showType. With a null or empty list and showType "WrokflowMoudle" it gets
        // 1.
        TaskListBean.TaskBaseInfoDTOSBean taskBaseInfoDTOSBean = items.get(position);
        if (taskBaseInfoDTOSBean.getTaskInfoList() != null && !taskBaseInfoDTOSBean.getTaskInfoList().isEmpty()) {
            return ViewType.EXPANDABLE.ordinal();
        } else {
            return ViewType.getViewType(taskBaseInfoDTOSBean.getShowType());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Card holders get -1 as the status argument here, where ExpandableAdapter passes
        // e().getStatus().
        if (holder instanceof TaskCardHolder) {
            ((TaskCardHolder) holder).bindData(items.get(position), activity, -1);
        } else if (holder instanceof TaskAvatarHolder) {
            ((TaskAvatarHolder) holder).bindData(items.get(position), activity, -1);
        } else if (holder instanceof ExpandableHolder) {
            bindExpandableHolder((ExpandableHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which returns only ordinals, so the array index
        // stays in range.
        switch (ViewType.values()[viewType]) {
            case NORMAL:
                return new TaskCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_normal, parent, false));
            case WITH_USER_FACE:
                return new TaskAvatarHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_with_face, parent, false));
            case EXPANDABLE:
                return new ExpandableHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_expandable, parent, false));
        }
        // Java needs a return after a switch over an enum even when every constant has a case.
        return new TaskCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_normal, parent, false));
    }

    public void setData(List<TaskListBean.TaskBaseInfoDTOSBean> data) {
        // A null list is ignored and the current entries stay shown.
        if (data == null) return;
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holds the views of item_task_expandable. findViewById gives null for any id missing from
     * that layout.
     */
    public static class ExpandableHolder extends RecyclerView.ViewHolder {

        ExpandableLayout expandableLayout;

        public LinearLayout llExpand;
        public TextView tvExpand;

        public ExpandableHolder(View itemView) {
            super(itemView);
            expandableLayout = itemView.findViewById(R.id.expandableLayout);
            llExpand = itemView.findViewById(R.id.llExpand);
            tvExpand = itemView.findViewById(R.id.tvExpand);
        }

    }

}

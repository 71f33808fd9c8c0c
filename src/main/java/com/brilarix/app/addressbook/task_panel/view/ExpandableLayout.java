/*
 * Shows one group of task cards in a StackLayout, stacked or expanded, and wires the holder's
 * expand row to toggle between the two. The expand state lives in the bean, not in the view. So
 * when bindTaskList runs again on a recycled layout, each group gets its own state back.
 */
package com.brilarix.app.addressbook.task_panel.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.brilarix.app.addressbook.task_panel.adapter.ExpandableAdapter;
import com.brilarix.app.addressbook.task_panel.adapter.TaskListAdapter;
import com.brilarix.app.addressbook.task_panel.data.TaskListBean;
import com.lwy.stacklib.view.StackLayout;

/**
 * 一组任务卡片: 默认叠放, 点击展开/收起
 */
public class ExpandableLayout extends FrameLayout {
    private final StackLayout stackLayout;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stackLayout = new StackLayout(context);
        addView(stackLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindTaskList(Activity activity, TaskListBean.TaskBaseInfoDTOSBean bean, TaskListAdapter.ExpandableHolder holder) {
        stackLayout.setStatus(bean.getExpandState());
        stackLayout.setAdapter(new ExpandableAdapter(activity, bean.getTaskInfoList()));
        int count = bean.getTaskInfoList().size();
        // One card has nothing to expand, so the toggle row hides; with zero cards it hides too.
        holder.llExpand.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        updateExpandText(holder, bean, count);
        // The listener is replaced on every bind, so it always toggles the bean bound last.
        holder.llExpand.setOnClickListener(v -> {
            bean.setExpandState(bean.getExpandState() == StackLayout.STATUS_STACK ? StackLayout.STATUS_EXPAND : StackLayout.STATUS_STACK);
            stackLayout.setStatus(bean.getExpandState());
            updateExpandText(holder, bean, count);
        });
    }

    private void updateExpandText(TaskListAdapter.ExpandableHolder holder, TaskListBean.TaskBaseInfoDTOSBean bean, int count) {
        // The stacked text shows the count, e.g. 3 cards give "展开全部3项"; the expanded text is "收起".
        holder.tvExpand.setText(bean.getExpandState() == StackLayout.STATUS_STACK ? "展开全部" + count + "项" : "收起");
    }
}

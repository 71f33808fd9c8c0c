/*
 * Lists department search results and, on a tap, returns the chosen department to the calling
 * activity as a JSON string. Each bound item first gets its default fields filled, then shows its
 * area name. The adapter reads the list the activity passed in directly, so the activity must call
 * notifyDataSetChanged after changing that list.
 */
package com.brilarix.app.addressbook.clock.search;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.clock.MarkerActivity;
import com.brilarix.app.addressbook.clock.MarkerDeptBean;
import com.brilarix.app.addressbook.clock.ToastUtil;
import com.brilarix.app.addressbook.util.ContactDefaultsHelper;

import java.util.List;

/**
 * 根据keyword搜索部门的列表适配器
 *
 */

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Same list instance the activity owns and mutates.
     */
    private List<MarkerDeptBean> beans;

    SearchAdapter(Activity activity, List<MarkerDeptBean> beans) {
        this.beans = beans;
        this.activity = activity;
    }

    private void selectBean(ViewHolder viewHolder) {
        Intent intent = new Intent();
        // The position is read at click time rather than bind time, because items may have moved
        // since binding; NO_POSITION during a layout change ignores the tap.
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        MarkerDeptBean bean = beans.get(position);
        // An empty area name only shows a toast and leaves the screen open.
        if (bean.getAreaName().isEmpty()) {
            ToastUtil.showToast(activity, "当前选择的部门为空");
            return;
        }
        JSONObject obj = (JSONObject) JSON.toJSON(bean);
        // The extra key is MarkerActivity's class name, so the receiver must read it with that
        // same key.
        intent.putExtra(MarkerActivity.class.getName(), obj.toString());
        // Result code 1 plus finish hands the selection back to whoever started this screen.
        activity.setResult(1, intent);
        activity.finish();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MarkerDeptBean bean = beans.get(position);

        // 处理一些默认的字段：
        ContactDefaultsHelper.fillDefaults(bean, "");

        holder.tvDept.setText(bean.getAreaName());
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // 选择对应的项
                selectBean(holder);
            }
        });
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dept, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDept;
        LinearLayout llContainer;

        ViewHolder(View itemView) {
            super(itemView);
            tvDept = itemView.findViewById(R.id.tvDept);
            llContainer = itemView.findViewById(R.id.llContainer);
        }
    }
}

/*
 * ListView adapter for organization search results. Each row shows the organization name and, when
 * the constructor flag allows, its staff count in parentheses. Item ids are organization ids, not
 * positions.
 */
package com.brilarix.app.addressbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.OrganizationVO;

import java.util.List;

/**
 * 组织查询结果: 组织名称与人数
 */
public class OrganizationAdapter extends BaseAdapter {
    private final List<OrganizationVO> orgs;
    private final Context context;
    private final boolean showCount;

    public OrganizationAdapter(List<OrganizationVO> orgs, Context context, boolean showCount) {
        this.orgs = orgs;
        this.context = context;
        this.showCount = showCount;
    }

    @Override
    public int getCount() {
        return orgs.size();
    }

    @Override
    public Object getItem(int position) {
        return orgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the data, so list callbacks that receive an id get the organization id
        // directly.
        return orgs.get(position).getOrgId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_org_query, parent, false);
        OrganizationVO org = orgs.get(position);
        ((TextView) row.findViewById(R.id.tvOrgName)).setText(org.getOrgName());
        TextView count = row.findViewById(R.id.tvOrgCount);
        // For 12 staff the text reads "(12)"; with showCount false the view is GONE and takes no
        // space.
        count.setText("(" + org.getStaffCount() + ")");
        count.setVisibility(showCount ? View.VISIBLE : View.GONE);
        return row;
    }
}

/*
 * Shows each organisation search result as a single row whose text is the organisation name,
 * leaving view holders and list binding to BaseQuickAdapter.
 */
package com.brilarix.app.addressbook.isdm.adapter;

import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.isdm.bean.SearchOrgbean;

import java.util.List;

public class SearchOrgAdapter extends BaseQuickAdapter<SearchOrgbean.DataBean, BaseViewHolder> {

    public SearchOrgAdapter(List<SearchOrgbean.DataBean> deviceInfos) {
        super(R.layout.item_isdmsearch, deviceInfos);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchOrgbean.DataBean item) {
        // Gravity is set on every bind, so recycled rows always center the name vertically.
        helper.setText(R.id.tv_videoname, item.getOrgname());
        ((TextView) helper.getView(R.id.tv_videoname)).setGravity(Gravity.CENTER_VERTICAL);
    }
}

// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: the adapter also known by its obfuscated name c_2.
package com.chad.library.adapter.base;

import android.view.View;

import java.util.List;

import f.f.a.c.a.c_2;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends c_2<T, K> {
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }
}

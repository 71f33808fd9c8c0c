/*
 * Base fragment whose onCreateView inflates the subclass layout into rootView before calling
 * initView, registerEventBus and loadData. These hooks must use rootView, because getView is still
 * null until onCreateView returns.
 */
package com.brilarix.app.addressbook.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 页面片段基类: 布局由 getLayoutId 给出, 创建视图时依次 initView → registerEventBus → loadData
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        registerEventBus(savedInstanceState);
        loadData();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void loadData();

    /**
     * Optional hook that does nothing by default. Its savedInstanceState is null on first
     * creation.
     */
    protected void registerEventBus(Bundle savedInstanceState) {
    }
}

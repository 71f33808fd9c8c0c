/*
 * Gives fragments empty hooks for restoring state, setup, loading, refreshing, first display and
 * pausing, which subclasses override, plus view lookup and toast messages. Nothing in this class
 * calls the hooks itself. The only default behaviour is refreshData forwarding to onRefreshData.
 */
package com.brilarix.app.addressbook.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 页面片段基类: 子类各自实现的初始化、加载与显示回调, 以及查找控件、提示
 */
public class BaseFragment extends Fragment {
    public void restoreData(Bundle savedInstanceState) {
    }

    public void onInitData(Bundle savedInstanceState) {
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void initWidgets() {
    }

    public void bindListeners() {
    }

    public void loadData() {
    }

    public void onLoadData() {
    }

    public void refreshData() {
        onRefreshData();
    }

    public void onRefreshData() {
    }

    public void onFirstShow() {
    }

    public void onPauseView() {
    }

    public View findView(int id) {
        // getView is null before the view is created and after it is destroyed, so a lookup at
        // those times returns null instead of throwing.
        return getView() == null ? null : getView().findViewById(id);
    }

    public View findViewById(int id) {
        return findView(id);
    }

    public void showMessage(String message) {
        ToastAlone.show(getActivity(), message);
    }
}

package com.brilarix.app.addressbook.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 页面片段基类: 创建时恢复数据, 视图创建后初始化控件, 首次显示、暂停各有回调
 */
public class BaseFragment extends Fragment {
    private boolean shown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreData(savedInstanceState);
        onInitData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidgets();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
        onLoadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!shown) {
            shown = true;
            onFirstShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseView();
    }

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
        return getView() == null ? null : getView().findViewById(id);
    }

    public View findViewById(int id) {
        return findView(id);
    }

    public void showMessage(String message) {
        ToastAlone.show(getActivity(), message);
    }
}

/*
 * Hosts the culture wall list. It wires a RecyclerView to a CultureAdapter and a
 * SmartRefreshLayout to CultureListViewModel, and receives every load result through onLoadResult.
 * The adapter is always given the view model's whole accumulated list, not only the page that just
 * came back.
 */
package com.brilarix.culture.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.culture.R;
import com.brilarix.culture.R2;
import com.brilarix.culture.adapter.CultureAdapter;
import com.brilarix.culture.data.ItemResponse;
import com.brilarix.culture.viewmodel.CultureListViewModel;
import com.jalnotix.base.view.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 文化墙：下拉刷新、上拉加载更多，点击文章打开详情
 */
public class CultureListFragment extends BaseFragment implements CultureListViewModel.LoadCallback {
    private final CultureListViewModel viewModel = new CultureListViewModel();
    private final CultureAdapter adapter = new CultureAdapter();
    private SmartRefreshLayout refreshLayout;
    private TextView emptyText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_culture_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyText = view.findViewById(R.id.culture_empty);
        RecyclerView recyclerView = view.findViewById(R2.Ids.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Owner and callback are both set before either handler below can request a load.
        viewModel.setOwner(this);
        viewModel.setCallback(this);
        refreshLayout = view.findViewById(R2.Ids.refresh_layout);
        // This lambda restarts from page 1; the next one advances one page.
        refreshLayout.y(refresh -> viewModel.refresh());
        refreshLayout.Q(refresh -> viewModel.loadMore());
        refreshLayout.h0();
    }

    @Override
    public void refreshData() {
        // refreshLayout is null until onViewCreated runs, so earlier calls are ignored.
        if (refreshLayout != null) {
            refreshLayout.h0();
        }
    }

    @Override
    public void onLoadResult(boolean isRefresh, @NonNull List<ItemResponse> list, @NonNull String msg) {
        adapter.setData(viewModel.getList());
        emptyText.setText(msg);
        // The empty view depends on the whole list, while the branches below depend on whether the
        // latest page came back empty.
        emptyText.setVisibility(viewModel.getList().isEmpty() ? View.VISIBLE : View.GONE);
        if (isRefresh) {
            refreshLayout.d0(200);
            refreshLayout.b(list.isEmpty());
        } else if (list.isEmpty()) {
            refreshLayout.f0();
        } else {
            refreshLayout.C(200);
        }
    }
}

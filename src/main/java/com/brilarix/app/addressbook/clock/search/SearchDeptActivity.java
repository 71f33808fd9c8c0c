/*
 * Screen for searching departments by name, with pull-to-refresh and load-more paging. The
 * keyboard search action, the search button and screen setup each call h0 on the refresh layout. A
 * refresh resets the page to 1 and replaces the list; a load-more raises the page and appends.
 * Both paths call SearchCtrl.search with the trimmed keyword and update the shared depts list,
 * which the adapter reads directly. Tapping an item is handled by SearchAdapter, which finishes
 * this activity with a result.
 */
package com.brilarix.app.addressbook.clock.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.BasicActivity;
import com.brilarix.app.addressbook.bangMotion.BarUtil;
import com.brilarix.app.addressbook.clock.MarkerDeptBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡模块，搜索 部门界面
 *
 */

public class SearchDeptActivity extends BasicActivity {

    /**
     * Last page requested: a refresh sets it to 1 and a load-more pre-increments it, so the first
     * load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Handed to the adapter as is, so it must only be changed in place, never reassigned, or the
     * list would stop updating.
     */
    private List<MarkerDeptBean> depts = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private SearchAdapter adapter;
    private EditText searchEdit;

    private String getKeyword() {
        // Trimmed, so "  sales " searches "sales"; null text searches with an empty string.
        return searchEdit.getText() == null ? "" : searchEdit.getText()
                .toString()
                .trim();
    }

    private void initViews() {
        searchEdit = findViewById(R.id.etSearch);
        refreshLayout = findViewById(R.id.rf);
        final TextView tvNoData = findViewById(R.id.tvNoData);
        // The refresh and load-more listeners are attached here, before the h0 calls further down.
        setupRefresh(refreshLayout, tvNoData);

        RecyclerView rv = findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(llm);
        adapter = new SearchAdapter(this, depts);
        rv.setAdapter(adapter);

        // 监听键盘事件：
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed; other editor actions return false so their
                // default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    refreshLayout.h0();
                    return true;
                }
                return false;
            }
        });

        // 初次进来就刷新一次
        refreshLayout.h0();
    }

    private void appendResults(List<MarkerDeptBean> data, String msg, SmartRefreshLayout refreshLayout, TextView tvNoData) {
        // Appended without clearing, so pages build up below the earlier results.
        depts.addAll(data);
        adapter.notifyDataSetChanged();
        // A page of fewer than 10 items, for example 7, takes the f0 branch; 10 or more takes
        // C(200).
        if (data.size() < 10) {
            refreshLayout.f0();
        } else {
            refreshLayout.C(200);
        }

        // The message text is updated here, but its visibility is left as the last refresh set it.
        tvNoData.setText(msg);
    }

    private void refreshResults(List<MarkerDeptBean> data, String msg, SmartRefreshLayout refreshLayout, TextView tvNoData) {
        // Clear then addAll replaces the contents while keeping the same list object the adapter
        // holds.
        depts.clear();
        depts.addAll(data);
        adapter.notifyDataSetChanged();

        refreshLayout.d0(200);
        // The no-data text shows only when a refresh leaves the list empty. Its text is either the
        // exception message or the fixed no-departments message.
        if (depts.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }

        // Gets true when fewer than 10 results came back, for example 4 results, and false for 10
        // or more.
        refreshLayout.b(depts.size() < 10);

        tvNoData.setText(msg);
    }

    private void setupRefresh(final SmartRefreshLayout refreshLayout, final TextView tvNoData) {
        // 下拉刷新操作
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // 第一页
                page = 1;
                // A refresh always asks for page 1 with the keyword as it is typed now.
                SearchCtrl.search(SearchDeptActivity.this, page, getKeyword(), new SearchResultListener() {
                    @Override
                    public void onResult(List<MarkerDeptBean> data, String msg) {
                        refreshResults(data, msg, refreshLayout, tvNoData);
                    }
                });
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // 下一页
                ++page;
                // The page is raised before the request, so this call asks for the next page.
                SearchCtrl.search(SearchDeptActivity.this, page, getKeyword(), new SearchResultListener() {
                    @Override
                    public void onResult(List<MarkerDeptBean> data, String msg) {
                        appendResults(data, msg, refreshLayout, tvNoData);
                    }
                });
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The fade transition also applies when SearchAdapter finishes the screen after a
        // selection.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override wraps its super call between a true and a false onTrace for this
        // class and method.
        ActivityAgent.onTrace("com.brilarix.app.addressbook.clock.search.SearchDeptActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.clock.search.SearchDeptActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.clock.search.SearchDeptActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.clock.search.SearchDeptActivity", "onStart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.clock.search.SearchDeptActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.clock.search.SearchDeptActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.clock.search.SearchDeptActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.clock.search.SearchDeptActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_dept);
        BarUtil.setStatusBarStyle(this, true, 0);
        ((ImageView) findViewById(R.id.ivBack)).setColorFilter(getResources().getColor(R.color.blackLight));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                finish();
            }
        });

        findViewById(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // 发起网络请求，并将结果显示出来
                refreshLayout.h0();
            }
        });
        // Runs after setContentView because it looks views up by ID. It also assigns
        // refreshLayout, which the search-button listener above uses only when it is tapped.
        initViews();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.clock.search.SearchDeptActivity", "onCreate", false);
    }
}

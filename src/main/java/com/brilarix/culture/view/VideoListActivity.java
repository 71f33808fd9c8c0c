/*
 * Shows a vertical list of video items with pull-to-refresh, paging and keyword search, all fed by
 * CultureVideoListModel.loadVideoList. A refresh or search asks for page 1 and replaces the list
 * contents through applyVideos, while load-more raises page and appends through onMoreLoaded. Both
 * callbacks treat a page of fewer than 10 items as the last one.
 */
package com.brilarix.culture.view;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.view.CleanableEditText;
import com.brilarix.culture.R2;
import com.brilarix.culture.adapter.VideoListAdapter;
import com.brilarix.culture.data.ItemResponse;
import com.brilarix.culture.model.CultureVideoListModel;
import com.brilarix.culture.widget.FloatingGrowthView;
import com.jalnotix.base.view.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.a.f_2;
import com.scwang.smart.refresh.layout.c.g_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class VideoListActivity extends BaseActivity {
    /**
     * Sent with the next request; search sets it back to 1 and onLoadMore raises it first, so the
     * first load-more asks for page 2.
     */
    private int page = 1;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled in place, never
     * reassigned.
     */
    private ArrayList<ItemResponse> videos = new ArrayList<>();
    private VideoListAdapter adapter;
    private CleanableEditText searchEditText;
    private SmartRefreshLayout refreshLayout;

    private void onBackClick(View view) {
        finish();
    }


    /**
     * The message is ignored, and null is returned as the Unit result the model's callback
     * expects.
     */
    private Unit onMoreLoaded(List<ItemResponse> list, String msg) {
        videos.addAll(list);
        adapter.notifyDataSetChanged();
        // With 7 items the f0 branch runs; with exactly 10 the C(200) branch runs.
        if (list.size() < 10) {
            refreshLayout.f0();
        } else {
            refreshLayout.C(200);
        }
        return null;
    }

    private Unit onRefreshLoaded(List<ItemResponse> list, String msg) {
        applyVideos(list, refreshLayout);

        return null;
    }

    private void onLoadMore(f_2 refresh) {
        page++;
        String searchKeyword = searchEditText.getText().toString();
        CultureVideoListModel.loadVideoList(page, searchKeyword, this::onMoreLoaded);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void applyVideos(List<ItemResponse> list, SmartRefreshLayout refreshLayout) {
        videos.clear();
        videos.addAll(list);
        adapter.notifyDataSetChanged();
        refreshLayout.d0(200);
        // Gets true only for a short page: 4 items give true, 10 give false.
        refreshLayout.b(list.size() < 10);
    }

    private void search(String searchKeyword) {
        page = 1;
        CultureVideoListModel.loadVideoList(1, searchKeyword, this::onRefreshLoaded);
    }

    private void setupRefresh() {
        // Pull-to-refresh searches with whatever the box holds, even an empty string, unlike the
        // editor action below.
        refreshLayout.y(new g_2() {
            @Override
            public void onRefresh(@NonNull f_2 refreshLayout) {
                String searchKeyword = searchEditText.getText().toString();
                search(searchKeyword);
            }
        });
        refreshLayout.Q(refreshLayout -> onLoadMore(refreshLayout));
    }

    private void initView() {
        findViewById(R2.Ids.back_button).setOnClickListener(view1 -> onBackClick(view1));

        refreshLayout = findViewById(R2.Ids.refresh_layout);
        refreshLayout.P(true);
        refreshLayout.R(false);
        refreshLayout.i0(true);
        refreshLayout.c(false);
        refreshLayout.H(false);
        setupRefresh();

        searchEditText = findViewById(R2.Ids.search_edit_text);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Reached for the search action, or an unspecified action that carries a
                    // KeyEvent. An empty keyword is ignored here.
                    String searchKeyword = searchEditText.getText().toString();
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        search(searchKeyword);
                    }
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });

        RecyclerView recyclerView = findViewById(R2.Ids.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new VideoListAdapter(this, videos);
        recyclerView.setAdapter(adapter);

        // Called last, after the adapter and every listener above are in place.
        refreshLayout.h0();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Runs each time the window regains focus, so the floating view is shown again after
            // returning to this screen.
            FloatingGrowthView.Companion.show(this, null, null);
        }
    }

    @Override
    public void initViews() {
        setContentView(R2.Layouts.activity_video_list);
        // The title bar is created with an empty title and then hidden; back navigation goes
        // through back_button instead.
        ViewGroup titleLayout = common.ui.widget.titlebar.TitleBarHelper.setupTitleBar(this, "");
        if (titleLayout != null) {
            titleLayout.setVisibility(View.GONE);
        }

        initView();
    }
}

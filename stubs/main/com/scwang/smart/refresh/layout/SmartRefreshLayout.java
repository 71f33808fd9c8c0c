// Stand-in for SmartRefreshLayout, with the obfuscated member names the code calls: a vertical layout whose pull-down (autoRefresh) and pull-up (autoLoadMore) call its listeners.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.c.g_2;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private g_2 refreshListener2;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** setOnRefreshListener, obfuscated listener type. */
    public RefreshLayout y(g_2 listener) {
        refreshListener2 = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || listener != null;
        return this;
    }

    /** setOnLoadMoreListener. */
    public RefreshLayout Q(OnLoadMoreListener listener) {
        return setOnLoadMoreListener(listener);
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    /** setEnableRefresh. */
    public RefreshLayout i0(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** setEnableLoadMore. */
    public RefreshLayout P(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** setEnableAutoLoadMore. */
    public RefreshLayout m(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** A scrolling-behaviour flag (over-scroll, bounce); nothing scrolls here. */
    public RefreshLayout R(boolean enabled) {
        return this;
    }

    /** A scrolling-behaviour flag (content scroll when loaded); nothing scrolls here. */
    public RefreshLayout c(boolean enabled) {
        return this;
    }

    /** A scrolling-behaviour flag (footer follows when no more data); nothing scrolls here. */
    public RefreshLayout H(boolean enabled) {
        return this;
    }

    /** setNoMoreData. */
    @Override
    public RefreshLayout b(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    /** finishRefresh(delayed). */
    @Override
    public RefreshLayout d0(int delayed) {
        refreshing = false;
        return this;
    }

    /** finishLoadMore(delayed). */
    @Override
    public RefreshLayout C(int delayed) {
        loading = false;
        return this;
    }

    /** finishLoadMoreWithNoMoreData. */
    @Override
    public RefreshLayout f0() {
        loading = false;
        noMoreData = true;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    /** autoRefresh. */
    public boolean h0() {
        return autoRefresh();
    }

    /** The user's pull-down: starts a refresh, which the listeners carry out. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (refreshListener2 != null) {
            refreshListener2.onRefresh(this);
        }
        return true;
    }

    /** The user's pull-up at the end of the list: loads the next page unless there is no more data. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }
}

// Stand-in for SmartRefreshLayout's RefreshLayout: the layout as its listeners see it (d0 = finishRefresh, C = finishLoadMore, f0 = finishLoadMoreWithNoMoreData, b = setNoMoreData).
package com.scwang.smart.refresh.layout.api;

import com.scwang.smart.refresh.layout.a.f_2;

public interface RefreshLayout extends f_2 {
    RefreshLayout d0(int delayed);

    RefreshLayout C(int delayed);

    RefreshLayout f0();

    RefreshLayout b(boolean noMoreData);
}

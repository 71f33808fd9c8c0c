// Stand-in for SmartRefreshLayout's OnRefreshListener under its obfuscated name.
package com.scwang.smart.refresh.layout.c;

import com.scwang.smart.refresh.layout.a.f_2;

public interface g_2 {
    void onRefresh(f_2 refreshLayout);
}

// Stand-in for SmartRefreshLayout's RefreshLayout interface under its obfuscated name (api.RefreshLayout extends it).
package com.scwang.smart.refresh.layout.a;

public interface f_2 {
}

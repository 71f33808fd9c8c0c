/*
 * Callback through which SearchCtrl hands one result page and its message to the screen.
 */
package com.brilarix.app.addressbook.clock.search;

import com.brilarix.app.addressbook.clock.MarkerDeptBean;

import java.util.List;

/**
 * 搜索部门结果监听器
 *
 */

public interface SearchResultListener {
    void onResult(List<MarkerDeptBean> data, String msg);
}

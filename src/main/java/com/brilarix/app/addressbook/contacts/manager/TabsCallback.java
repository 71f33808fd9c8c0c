/*
 * Receives loadTabs's result: fresh tabs with an empty errMsg, or cached tabs with the error text.
 */
package com.brilarix.app.addressbook.contacts.manager;

import com.brilarix.app.addressbook.contacts.data.TabBean;

import java.util.List;

public interface TabsCallback {
    void onResult(List<TabBean> tabs, String errMsg);
}

/*
 * Receives one tab page from DataManager.loadData. On failure the list is empty and the text and
 * image describe the error; on success they are the no-data text and image.
 */
package com.brilarix.app.addressbook.contacts.manager;

import com.brilarix.app.addressbook.contacts.data.GroupItem;

import java.util.List;

public interface DataCallback {
    /**
     * emptyText 与 emptyImgRes 用于列表为空时的提示
     */
    void onResult(List<GroupItem> data, String emptyText, int emptyImgRes);
}

/*
 * Receives fetched app groups and an error message in one callback.
 */
package com.brilarix.app.addressbook.web_apps.manager;

import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;

import java.util.List;

public interface AppsResultListener {
    void onResult(List<ItemH5AppResponse> apps, String errorMsg);
}

/*
 * Declares the single callback that receives a looked-up app info together with an error message
 * string.
 */
package com.brilarix.app.addressbook.contacts.map;

import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;

public interface AppInfoCallback {
    void onResult(ItemH5AppResponse.AppInfo appInfo, String errMsg);
}

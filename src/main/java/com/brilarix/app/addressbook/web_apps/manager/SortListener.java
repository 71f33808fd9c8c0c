/*
 * Callback that receives an error message when sorting fails.
 */
package com.brilarix.app.addressbook.web_apps.manager;

public interface SortListener {
    void onError(String msg);
}

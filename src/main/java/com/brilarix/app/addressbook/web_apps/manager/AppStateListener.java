/*
 * Callback for an app's state changes and download progress updates.
 */
package com.brilarix.app.addressbook.web_apps.manager;

public interface AppStateListener {
    void onStateChanged();

    void onProgress();
}

/*
 * Callback that delivers a single status string as the result.
 */
package com.brilarix.app.addressbook.web_apps.manager;

public interface AccessListener {
    void onResult(String status);
}

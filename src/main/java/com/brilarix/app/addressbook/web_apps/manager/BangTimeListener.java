/*
 * Delivers a time in milliseconds on success, or an error message.
 */
package com.brilarix.app.addressbook.web_apps.manager;

public interface BangTimeListener {
    void onSuccess(long mills);

    void onErr(String msg);
}

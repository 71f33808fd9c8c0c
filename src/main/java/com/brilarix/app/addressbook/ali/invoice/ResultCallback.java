/*
 * Callback shape that delivers one string result through onResult.
 */
package com.brilarix.app.addressbook.ali.invoice;

public interface ResultCallback {
    void onResult(String result);
}

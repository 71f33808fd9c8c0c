/*
 * Used by updateAttention, which passes the error text or an empty string.
 */
package com.brilarix.app.addressbook.contacts.manager;

public interface ResultCallback {
    /**
     * errMsg 为空表示成功
     */
    void onResult(String errMsg);
}

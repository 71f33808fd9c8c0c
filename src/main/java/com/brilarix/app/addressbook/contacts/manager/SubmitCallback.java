/*
 * Splits submitExternalContact's outcome into onSuccess with no data or onFailure with the error
 * text.
 */
package com.brilarix.app.addressbook.contacts.manager;

public interface SubmitCallback {
    void onSuccess();

    void onFailure(String errMsg);
}

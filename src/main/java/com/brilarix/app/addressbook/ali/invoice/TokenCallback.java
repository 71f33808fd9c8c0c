/*
 * Callback for the token request: onSuccess receives the reply, and onFailure receives a message.
 */
package com.brilarix.app.addressbook.ali.invoice;

public interface TokenCallback {
    void onSuccess(TokenResponse response);
    void onFailure(String error);
}

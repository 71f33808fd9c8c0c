// Stands in for EasyHttp's cancelled-request error (getActivity EasyHttp library).
package com.hjq.http.exception;

public class CancelException extends Exception {
    public CancelException(String message) {
        super(message);
    }
}

/*
 * Generic response envelope: a payload of type T plus an error code and message. The fields are
 * public and also exposed through getters and setters.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {

    public T data;

    /**
     * An int, so it reads 0 until set.
     */
    public int errorCode;

    public String errorMessage;

    public T getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}

/*
 * Wraps a list payload with an error code, a count and an error message as a serializable generic
 * response.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;
import java.util.List;

public class BaseBeanList<T> implements Serializable{
    /**
     * Serializing succeeds only if the list and its elements are serializable too; the fixed ID
     * keeps compatible forms readable.
     */
    private static final long serialVersionUID = -3884297001266621064L;

    public List<T> data;

    public int errorCode;

    public int count;

    public String errorMessage;

    public BaseBeanList(List<T> data, int errorCode, int count, String errorMessage) {
        this.data = data;
        this.errorCode = errorCode;
        this.count = count;
        this.errorMessage = errorMessage;
    }

    /**
     * Leaves data null and errorCode and count at 0.
     */
    public BaseBeanList() {
    }

    public int getCount() {
        return count;
    }

    public List<T> getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // The output starts with BaseBean rather than this class's own name.
        return "BaseBean [data=" + data +
                ", errorCode=" + errorCode +
                ", count=" + count +
                ", errorMessage=" + errorMessage +
                "]";
    }
}

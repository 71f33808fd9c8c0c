// Stands in for the iFlytek MSC init listener.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}

/*
 * Declares the one-method callback used when a page goes back.
 */
package com.quamevo.wms.ui;

/**
 * 页面返回回调
 */
public class WebClient {

    public interface BackCallback {
        void callBack();
    }
}

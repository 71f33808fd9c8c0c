/*
 * Fields of a forwarded page request; time also serves as the key under which the forwarded result
 * is stored.
 */
package com.quamevo.wms.data;

/**
 * 页面经本地转发的请求
 */
public class NazaSubmitData {
    public String url;
    public String data;
    public String httpType;
    public String time;
}

/*
 * Callback that returns the extra request headers to send for a given source address.
 */
package com.danikula.videocache.t;

import java.util.Map;

/**
 * 请求源地址时附加的请求头
 */
public interface b {
    Map<String, String> addHeaders(String url);
}

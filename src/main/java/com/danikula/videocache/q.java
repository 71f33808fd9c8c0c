/*
 * Immutable value of a source's address, length and MIME type, each set once by the constructor.
 */
package com.danikula.videocache;

/**
 * 缓存源信息: 地址、长度、类型
 */
public class q {
    public final String url;
    public final long length;
    public final String mime;

    public q(String url, long length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }
}

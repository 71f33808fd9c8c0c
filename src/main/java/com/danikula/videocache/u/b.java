/*
 * Implements c_2 with no storage: a discards its arguments, get always returns null, and release
 * does nothing.
 */
package com.danikula.videocache.u;

import com.danikula.videocache.q;

/**
 * <p>
 * 空实现，不保存任何数据
 */
public class b implements c_2 {

    @Override
    public void a(String url, q resource) {
    }

    @Override
    public q get(String url) {
        return null;
    }

    @Override
    public void release() {
    }
}

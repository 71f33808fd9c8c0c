/*
 * Declares three url-keyed operations, all of which b implements as no-ops.
 */
package com.danikula.videocache.u;

import com.danikula.videocache.q;

public interface c_2 {
    void a(String url, q resource);

    q get(String url);

    void release();
}

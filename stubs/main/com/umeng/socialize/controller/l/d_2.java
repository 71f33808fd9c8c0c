// Stands in for the Umeng Social SDK auth task (obfuscated d): the Umeng server is not there, so it answers -104.
package com.umeng.socialize.controller.l;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class d_2 extends com.umeng.socialize.common.g_2 {
    private final a controller;
    private final SocializeListeners.UMDataListener listener;

    d_2(a controller, SocializeListeners.UMDataListener listener, com.umeng.socialize.controller.UMSocialService service, Context context, com.umeng.socialize.bean.a0 content) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    protected void d() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected Object a() {
        return a.NO_SERVICE;
    }

    @Override
    protected void c(Object result) {
        if (listener != null) {
            listener.a((Integer) result, null);
        }
    }
}

// Stands in for the Umeng Social SDK share task (obfuscated c): the Umeng server is not there, so it answers -104.
package com.umeng.socialize.controller.l;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class c_2 extends com.umeng.socialize.common.g_2 {
    private final a controller;
    private final SocializeListeners.MulStatusListener listener;

    c_2(a controller, SocializeListeners.MulStatusListener listener, com.umeng.socialize.controller.UMSocialService service, Context context, com.umeng.socialize.bean.a0 content, String[] targets, SHARE_MEDIA platform) {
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
            listener.f(new com.umeng.socialize.bean.e_2((Integer) result), (Integer) result, controller.a_4);
        }
    }
}

// Stands in for the Umeng Social SDK fetch-user task (obfuscated b0): the Umeng server is not there, so it answers -104.
package com.umeng.socialize.controller.l;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class b0 extends com.umeng.socialize.common.g_2 {
    private final a controller;
    private final SocializeListeners.FetchUserListener listener;

    b0(a controller, SocializeListeners.FetchUserListener listener, com.umeng.socialize.controller.UMSocialService service, Context context) {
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

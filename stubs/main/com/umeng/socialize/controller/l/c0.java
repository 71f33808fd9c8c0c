// Stands in for the Umeng Social SDK fetch-friends task (obfuscated c0): the Umeng server is not there, so it answers -104.
package com.umeng.socialize.controller.l;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class c0 extends com.umeng.socialize.common.g_2 {
    private final a controller;
    private final SocializeListeners.FetchFriendsListener listener;

    c0(a controller, SocializeListeners.FetchFriendsListener listener, com.umeng.socialize.controller.UMSocialService service, Context context, SHARE_MEDIA platform, String appkey) {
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

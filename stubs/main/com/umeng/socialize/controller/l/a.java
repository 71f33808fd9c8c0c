// Stands in for the Umeng Social SDK controller base (obfuscated a): the entity, the share/auth/user services, and the requests that need the Umeng server, which answer -104 (no service).
package com.umeng.socialize.controller.l;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UMComment;
import com.umeng.socialize.bean.e0;
import com.umeng.socialize.bean.e_2;
import com.umeng.socialize.bean.h0;
import com.umeng.socialize.controller.listener.SocializeListeners;

public abstract class a {
    static final int NO_SERVICE = -104;

    public e0 a_4;
    public final q b;
    public final q e;
    public final q f;

    public a(e0 entity) {
        this.a_4 = entity;
        this.b = new q(entity);
        this.e = b;
        this.f = b;
    }

    private void fail(SocializeListeners.SocializeClientListener listener) {
        if (listener != null) {
            listener.onStart();
            listener.a(NO_SERVICE, a_4);
        }
    }

    public void l0(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
        fail(listener);
    }

    public void L(Context context, SHARE_MEDIA[] platform, SocializeListeners.UMDataListener listener) {
        if (listener != null) {
            listener.onStart();
            listener.a(NO_SERVICE, null);
        }
    }

    public void y(Context context, boolean enabled) {
    }

    public void E(Context context, SocializeListeners.SocializeClientListener listener) {
        fail(listener);
    }

    public void A(Context context, UMComment comment, SocializeListeners.MulStatusListener listener, SHARE_MEDIA... platforms) {
        if (listener != null) {
            listener.onStart();
            listener.f(new e_2(NO_SERVICE), NO_SERVICE, a_4);
        }
    }

    public void k0(Context context, long cursor, SocializeListeners.FetchCommetsListener listener) {
        if (listener != null) {
            listener.onStart();
            listener.a(NO_SERVICE, null, a_4);
        }
    }

    public void m0(Context context, com.umeng.socialize.bean.b0 request, SocializeListeners.SocializeClientListener listener) {
        fail(listener);
    }

    public void o0(Context context, h0 request, SocializeListeners.SocializeClientListener listener) {
        fail(listener);
    }

    public void f(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
        fail(listener);
    }

    public void j(Context context, SocializeListeners.UMDataListener listener) {
        L(context, null, listener);
    }

    public void q(Context context, SocializeListeners.SocializeClientListener listener) {
        fail(listener);
    }

    public void n0(Context context, SocializeListeners.SocializeClientListener listener) {
        fail(listener);
    }

    public void s(Context context, SocializeListeners.SocializeClientListener listener) {
        fail(listener);
    }
}

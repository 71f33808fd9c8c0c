/*
 * Posts one piece of text to a single SHARE_MEDIA platform through the controller b and reports
 * the resulting status code to an optional SnsPostListener. The base-class hooks tie the steps
 * together: d() signals onStart, a() runs e() to build the request and get a code, and c() hands
 * that code to f(). f() reports any code other than 200 and then notifies the listener with the
 * platform, the code and the controller's a_4.
 */
package com.umeng.socialize.controller.l;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 发布分享内容到平台
 * 
 */
class x extends com.umeng.socialize.common.g_2 {
    private final SHARE_MEDIA d;
    private final String e;
    private final String f;
    private final SocializeListeners.SnsPostListener c;
    
    final q b;
    private final Context g;
    

    x(final q controller , SocializeListeners.SnsPostListener listener , SHARE_MEDIA media,
            String content , String target , Context context) {
        this.b = controller;
        this.c = listener;
        this.d = media;
        this.e = content;
        this.f = target;
        this.g = context;
    }

    @Override
    protected Object a() {
        return e();
    }
    
    @Override
    protected void c(Object result) {
        // The cast and the unboxing in f() require a non-null Integer from a(), which e() always
        // returns.
        f((Integer) result);
    }
    
    @Override
    protected void d() {
        super.d();
        if (c != null) {
            c.onStart();
        }
    }

    protected Integer e() {
        // The request carries exactly one platform entry, pairing the platform's name with the
        // text e, while the target f travels separately in the message's d field.
        com.umeng.socialize.bean.a0[] platformContents = new com.umeng.socialize.bean.a0[1];
        com.umeng.socialize.bean.a0 pc = new com.umeng.socialize.bean.a0(d.toString(), this.e);
        platformContents[0] = pc;
        UMShareMsg shareMsg = new UMShareMsg();
        shareMsg.d = this.f;
        // When b.L(g) is false for this context, -104 is returned without sending anything, and
        // the listener still receives that code through f().
        if (!b.L(g )) {
            return -104;
        }else {
            int code = b.f(g , platformContents , shareMsg).f();
            return code;
        }
    }

    protected void f(Integer result) {
        super.c(result);
        if (200 != result) {
            // Only failures are reported here, so a code of 200 goes straight to the listener.
            com.umeng.socialize.utils.l.f(g, null, result);
        }
        if (c != null) {
            c.b(d, result, b.a_4);
        }
    }
    
}

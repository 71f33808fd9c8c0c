// Stands in for the Umeng Social SDK share service (obfuscated q): posts run as the SDK's post task; the Umeng server is not there, so a post answers -104.
package com.umeng.socialize.controller.l;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.bean.a0;
import com.umeng.socialize.bean.e0;
import com.umeng.socialize.bean.e_2;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class q {
    public final e0 a_4;

    q(e0 entity) {
        this.a_4 = entity;
    }

    /** 有网络时才发送 */
    public boolean L(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public e_2 f(Context context, a0[] contents, UMShareMsg msg) {
        return new e_2(a.NO_SERVICE);
    }

    public void T() {
    }

    public void Q(Context context) {
    }

    public void p(Context context) {
    }

    public void v(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        P(context, a_4.x(), platform, listener);
    }

    public void G(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        P(context, a_4.x(), platform, listener);
    }

    public void P(Context context, String content, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        new x(this, listener, platform, content, null, context).b();
    }

    public void K(Context context, String packageName, String content, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        P(context, content, platform, listener);
    }

    public void i(Context context, String platform, String gameId, UMShareMsg extraInfo, SocializeListeners.SnsPostListener listener) {
        new x(this, listener, SHARE_MEDIA.GENERIC, platform, extraInfo == null ? null : extraInfo.d, context).b();
    }

    public void b(Context context, SocializeListeners.MulStatusListener listener, SHARE_MEDIA... platforms) {
        if (listener != null) {
            listener.onStart();
            listener.f(new e_2(a.NO_SERVICE), a.NO_SERVICE, a_4);
        }
    }

    public void Y(Activity activity, SHARE_MEDIA platform, String content, byte[] data) {
        P(activity, content, platform, null);
    }

    public void N(Activity activity, String content, byte[] imageContent) {
        P(activity, content, SHARE_MEDIA.GENERIC, null);
    }

    public void l(Activity activity, SocializeListeners.SnsPostListener listener) {
        P(activity, a_4.x(), SHARE_MEDIA.GENERIC, listener);
    }

    public void X(Context context, SocializeListeners.a listener) {
    }

    public void n(Context context, int... platforms) {
    }

    public void z(SocializeListeners.UMShareBoardListener listener) {
    }

    public boolean R() {
        return false;
    }

    public void D(Activity activity, boolean enabled) {
    }

    public void U(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
    }
}

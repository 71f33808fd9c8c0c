// Stands in for the Umeng Social SDK service interface (obfuscated method names as the controller implements them).
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareType;
import com.umeng.socialize.bean.UMComment;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.bean.d0;
import com.umeng.socialize.bean.h0;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

public interface UMSocialService {
    d0 getConfig();

    void T();

    void m(ShareType shareType);

    void d(d0 config);

    void a(d0 config);

    boolean r(UMediaObject mediaObject);

    void u(String text);

    void t(UMImage image);

    void W(SHARE_MEDIA platform, String appId);

    void J(String imageUrl);

    void o(String url);

    void Q(Context context);

    void v(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);

    void G(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);

    void b(Context context, SocializeListeners.MulStatusListener listener, SHARE_MEDIA... mediums);

    void K(Context context, String packageName, String content, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);

    void Y(Activity activity, SHARE_MEDIA platform, String content, byte[] data);

    void P(Context context, String content, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);

    void N(Activity activity, String content, byte[] imageContent);

    void X(Context context, SocializeListeners.a listener);

    void n(Context context, int... platforms);

    void c(Context context, SHARE_MEDIA medium, SocializeListeners.MulStatusListener listener, String... targets);

    void O(Context context, SocializeListeners.FetchFriendsListener listener, SHARE_MEDIA medium);

    void e(Context context, SHARE_MEDIA medium, SocializeListeners.UMDataListener listener);

    void I(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener);

    void L(Context context, SHARE_MEDIA[] platform, SocializeListeners.UMDataListener listener);

    void l(Activity activity, SocializeListeners.SnsPostListener listener);

    void z(SocializeListeners.UMShareBoardListener listener);

    boolean R();

    void k(String deviceToken);

    void U(Context context, SHARE_MEDIA middle, SocializeListeners.UMAuthListener listener);

    void y(Context context, boolean enabled);

    void E(Context context, SocializeListeners.SocializeClientListener listener);

    void D(Activity activity, boolean isEnable);

    void i(Context context , String platform, String gameId, UMShareMsg extraInfo, SocializeListeners.SnsPostListener listener);

    void A(Context context, UMComment commment, SocializeListeners.MulStatusListener listener, SHARE_MEDIA... platforms);

    void M(Context context, SocializeListeners.FetchCommetsListener fetchCommentsListener, long cursor);

    void H(Context context, com.umeng.socialize.bean.b0 request, SocializeListeners.SocializeClientListener listener);

    void x(Context context, h0 request, SocializeListeners.SocializeClientListener listener);

    void f(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener);

    boolean C(CallbackConfig.ICallbackListener callBackListener) throws SocializeException;

    boolean F(CallbackConfig.ICallbackListener callBackListener, int requestCode) throws SocializeException;

    boolean S(CallbackConfig.ICallbackListener callBackListener);

    void j(Context context, SocializeListeners.UMDataListener listener);

    void q(Context context, SocializeListeners.SocializeClientListener listener);

    void h(Context context, SocializeListeners.SocializeClientListener listener);

    void s(Context context, SocializeListeners.SocializeClientListener listener);

    void B(Context context, SocializeListeners.SocializeClientListener listener);

    void V(Context context, SocializeListeners.FetchUserListener listener);

    boolean w();

    boolean g();

    void p(Context context);
}

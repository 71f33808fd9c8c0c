/*
 * Public UMSocialService facade that stores share content and settings on the entity a_4 and
 * passes most actions to the helpers b, f and e or to methods of the base class a. Configuration
 * resolves in two levels: getConfig() returns the entity's own d0 when one is set and otherwise
 * the static default k. This lets the callback-registration methods and SSO lookups apply to
 * whichever config is in effect. Friends, auth, user and platform-status requests build a task
 * object over this service and start it with b(). Some paths report -101 to the listener at once
 * instead.
 */
package com.umeng.socialize.controller.l;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareType;
import com.umeng.socialize.bean.UMComment;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.bean.d0;
import com.umeng.socialize.bean.e0;
import com.umeng.socialize.bean.h0;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 提供获取UMSsoHandler等和分享相关的引擎的功能封装 对外的API层
 * 
 */
public final class z extends a implements UMSocialService {
    
    /**
     * Used as the log tag when r() rejects a media object.
     */
    static final String j = "com.umeng.socialize.controller.l.z";
    
    /**
     * Process-wide default config shared by every instance and used only when the entity has none;
     * a(d0) replaces it.
     */
    private static d0 k = d0.O();

    public static volatile Map<String, e0> l_3 = new HashMap<String, e0>();

    public z(e0 entity) {
        super(entity);
    }

    /**
     * For example, after a(custom) on an entity whose m() is null, this returns custom; once
     * d(other) sets the entity config, other wins.
     */
    @Override
    public d0 getConfig() {
        if (a_4.m() == null) {
            // Rebuilds the default from d0.O() if the static field has become null.
            if (k == null) {
                k = d0.O();
            }
            return k;
        }
        return a_4.m();
    }

    @Override
    public void T() {
        b.T();
    }

    @Override
    public void m(ShareType shareType) {
        a_4.W(shareType);
    }

    @Override
    public void d(d0 config) {
        // A null config is ignored, so the entity keeps its current config rather than falling
        // back to the default.
        if (config == null)
            return;

        a_4.L(config);
    }

    @Override
    public void a(d0 config) {
        // Replaces the shared default, which affects only entities whose m() returns null.
        if (config == null)
            return;
        k = config;
    }

    @Override
    public boolean r(UMediaObject mediaObject) {
        // Passing null clears the shared media and still counts as success.
        if (mediaObject == null) {
            a_4.P(null);

            return true;
        }

        // Unsupported media (C() false) leave the previously set media in place and return false.
        if (mediaObject.C()) {
            a_4.P(mediaObject);

            return true;

        } else {
            Log.w(j, "unable set share media.type is no support.");
            return false;
        }
    }

    @Override
    public void u(String text) {
        a_4.R(text);
    }

    @Override
    public void t(UMImage image) {
        // Stores the image through the same setter as r() but without the C() check.
        a_4.P(image);
    }

    @Override
    public void W(SHARE_MEDIA platform, String appId) {
        // Goes through the static e0.J, so the value is not stored on a_4 but at class level.
        e0.J(platform, appId);
    }

    @Override
    public void J(String imageUrl) {
        W(SHARE_MEDIA.GENERIC, imageUrl);
    }

    @Override
    public void o(String url) {
        a_4.d = url;
    }

 // ---------------------------------action-------------------------------------// 
    
    @Override
    public void Q(Context context) {
        b.Q(context);
    }
    
    
    @Override
    public void v(Context context, SHARE_MEDIA platform,
            SocializeListeners.SnsPostListener listener) {
        b.v(context, platform, listener);
    }

    @Override
    public void G(Context context, SHARE_MEDIA platform,
            SocializeListeners.SnsPostListener listener) {
        b.G(context, platform, listener);
    }
    
    @Override
    public void b(Context context, SocializeListeners.MulStatusListener listener, SHARE_MEDIA... mediums) {
        b.b(context , listener , mediums);
    }

    @Override
    public void K(Context context, String packageName, String content, SHARE_MEDIA platform,
            SocializeListeners.SnsPostListener listener) {
        b.K(context, packageName, content, platform, listener);
    }
    
    @Override
    @Deprecated
    public void Y(Activity activity, SHARE_MEDIA platform, String content, byte[] data) {
        b.Y(activity, platform, content, data);
    }
    
    @Override
    public void P(Context context, String content, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        b.P(context, content, platform, listener);
    }

    @Override
    @Deprecated
    public void N(Activity activity, final String content, final byte[] imageContent) {
        b.N(activity , content , imageContent);
    }
    
    @Override
    public void X(Context context, SocializeListeners.a listener) {
        f.X(context, listener);
    }
    
    @Override
    public void n(Context context, int... platforms) {
        f.n(context, platforms);
    }

    /**
     * Platform status is checked before any work. When j_2.j fails, the listener gets onStart and
     * then code -101 right away, and no task is created.
     */
    @Override
    public void c(Context context, SHARE_MEDIA medium,
            SocializeListeners.MulStatusListener listener, String... targets) {
        
        if (!com.umeng.socialize.utils.j_2.j(context , medium)) {
            if (listener != null) {
                listener.onStart();
                listener.f(new com.umeng.socialize.bean.e_2(-101), -101, a_4);
            }
        }else {
            String appkey = com.umeng.socialize.utils.j_2.h(context , medium);
            // The content entry pairs the platform name with the app key taken from j_2.h.
            com.umeng.socialize.bean.a0 content = new com.umeng.socialize.bean.a0(medium.toString() , appkey);
            c_2 shareTask = new c_2(this , listener ,this ,context, content , targets, medium);
            shareTask.b();
        }
    }

    @Override
    public void O(final Context context, final SocializeListeners.FetchFriendsListener listener, final SHARE_MEDIA medium) {
        String appkey = com.umeng.socialize.utils.j_2.h(context , medium);
        // TextUtils.isEmpty treats both null and "" as missing, so either case ends with -101 and
        // a null result.
        if (TextUtils.isEmpty(appkey)) {
            if (listener != null) {
                listener.onStart();
                listener.a(-101, null);
            }
            return;
        }
        c0 fetchTask = new c0(this , listener , this , context , medium , appkey);
        fetchTask.b();
    }

  
    @Override
    public void e(final Context context, final SHARE_MEDIA medium,
            final SocializeListeners.UMDataListener listener) {
        
        SocializeListeners.UMDataListener newListener = null;
        
        // A null listener is swapped for the default from f_2.b(), so the calls below never run on
        // null.
        if (listener == null) {
            newListener = com.umeng.socialize.utils.f_2.b();
        }else {
            newListener = listener;
        }
        
        // FACEBOOK skips the j_2.i check and always goes on to the SSO branch.
        if (!com.umeng.socialize.utils.j_2.i(context ,medium) && medium != SHARE_MEDIA.FACEBOOK) {
            
            newListener.onStart();
            newListener.a(-101, null);
        }
        else {
            
        	// These four platforms authorize through the SSO handler registered under their
        	// request code in the effective config. All others run a d_2 task built with the app
        	// key.
        	if (medium == SHARE_MEDIA.WEIXIN || medium == SHARE_MEDIA.WEIXIN_CIRCLE || medium == SHARE_MEDIA.QQ
        			|| medium == SHARE_MEDIA.FACEBOOK) {
        		UMSsoHandler handler = this.getConfig().P(medium.getReqCode());
        		if(handler == null){
        			// If no handler is registered, only this warning is logged and the method
        			// returns without calling onStart or any result callback.
        			android.util.Log.w("", "请添加" + medium.toString() + "平台");
        			return;
        		}
        		handler.h(newListener);
			} else {
			    String appkey = com.umeng.socialize.utils.j_2.h(context , medium);
			    com.umeng.socialize.bean.a0 content = new com.umeng.socialize.bean.a0(medium.toString() , appkey);
			    d_2 authTask = new d_2(this , newListener ,this ,context, content);
			    authTask.b();
            }
        }
    }
    
    @Override
    public void I(Context context, SHARE_MEDIA platform,
            SocializeListeners.SocializeClientListener listener) {
        super.l0(context, platform, listener);
    }
    
    @Override
    public void L(Context context, SHARE_MEDIA[] platform,
            final SocializeListeners.UMDataListener listener) {
        super.L(context, platform, listener);
    }
    
    @Override
    public void l(Activity activity, SocializeListeners.SnsPostListener listener) {
        b.l(activity, listener);
    }

	@Override
	public void z(SocializeListeners.UMShareBoardListener listener) {
		b.z(listener);
	}

	@Override
	public boolean R() {
		return b.R();
	}

	@Override
	public void k(String deviceToken) {
		a_4.T(deviceToken);
	}

	@Override
	public void U(Context context, SHARE_MEDIA middle,
			SocializeListeners.UMAuthListener listener) {
		e.U(context, middle, listener);
	}
	
	@Override
	public void y(Context context, boolean enabled) {
		super.y(context, enabled);
	}

	@Override
	public void E(Context context, SocializeListeners.SocializeClientListener listener) {
		super.E(context, listener);
	}

	@Override
	public void D(Activity activity, boolean isEnable) {
		b.D(activity, isEnable);
	}
	
	@Override
	public void i(Context context , String platform, String gameId, UMShareMsg extraInfo, SocializeListeners.SnsPostListener listener)
	{
	    b.i(context, platform, gameId, extraInfo, listener);
	}

	@Override
	public void A(Context context, UMComment commment,
			SocializeListeners.MulStatusListener listener, SHARE_MEDIA... platforms) {
		super.A(context, commment, listener, platforms);
	}

	@Override
	public void M(Context context,
			SocializeListeners.FetchCommetsListener fetchCommentsListener,
			long cursor) {
		super.k0(context, cursor, fetchCommentsListener);
	}

	@Override
	public void H(Context context, com.umeng.socialize.bean.b0 request,
			SocializeListeners.SocializeClientListener listener) {
		super.m0(context, request, listener);
	}

	@Override
	public void x(Context context, h0 request,
			SocializeListeners.SocializeClientListener listener) {
		super.o0(context, request, listener);
	}

	@Override
	public void f(Context context, SHARE_MEDIA platform,
			SocializeListeners.SocializeClientListener listener) {
		super.f(context, platform, listener);
	}
	
	/**
	 * This and the next two methods act on getConfig(), so callbacks go to the entity config when
	 * present and otherwise to the shared default.
	 */
	@Override
	public boolean C(CallbackConfig.ICallbackListener callBackListener)
			throws SocializeException {
		
		return getConfig().j(callBackListener);
	}
	
	@Override
	public boolean F(
			CallbackConfig.ICallbackListener callBackListener, int requestCode)
			throws SocializeException {
		return getConfig().k(callBackListener, requestCode);
	}
	
	@Override
	public boolean S(CallbackConfig.ICallbackListener callBackListener) {
		
		return getConfig().o(callBackListener);
	}

	@Override
	public void j(Context context, SocializeListeners.UMDataListener listener) {
		super.j(context, listener);
	}

	@Override
	public void q(Context context,
			SocializeListeners.SocializeClientListener listener) {
		super.q(context, listener);
	}

	@Override
	public void h(Context context, SocializeListeners.SocializeClientListener listener) {
		super.n0(context, listener);
	}

	@Override
	public void s(Context context, SocializeListeners.SocializeClientListener listener) {
		super.s(context, listener);
	}

	@Override
	public void B(Context context, SocializeListeners.SocializeClientListener listener) {
		// Before the a0 task starts, a value derived from the context by l.g is passed to
		// net.utils.a.i.
		com.umeng.socialize.net.utils.a.i(com.umeng.socialize.utils.l.g(context));
		new a0(this, listener, this, context).b();
	}

	@Override
	public void V(Context context, SocializeListeners.FetchUserListener listener) {
		new b0(this, listener, this, context).b();
	}

	@Override
	public boolean w() {
		// True only when an entity exists and its x() is neither null nor empty.
		return a_4 != null && !TextUtils.isEmpty(a_4.x());
	}

	@Override
	public boolean g() {
		// Unlike w(), this checks only that r() is non-null, so an empty value still counts.
		return a_4 != null && a_4.r() != null;
	}

    @Override
    public void p(Context context) {
        this.b.p(context);
    }

}

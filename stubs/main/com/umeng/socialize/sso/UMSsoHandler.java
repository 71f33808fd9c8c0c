// Stands in for the Umeng Social SDK SSO handler: authorises with the platform app (h = authorize).
package com.umeng.socialize.sso;

import com.umeng.socialize.controller.listener.SocializeListeners;

public interface UMSsoHandler {
    void h(SocializeListeners.UMDataListener listener);
}

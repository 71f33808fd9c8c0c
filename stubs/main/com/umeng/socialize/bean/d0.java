// Stands in for the Umeng Social SDK socialize config (obfuscated d0): SSO handlers by request code and callback listeners.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class d0 {
    private final Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<>();
    private final List<CallbackConfig.ICallbackListener> listeners = new ArrayList<>();

    public static d0 O() {
        return new d0();
    }

    public UMSsoHandler P(int requestCode) {
        return ssoHandlers.get(requestCode);
    }

    public boolean j(CallbackConfig.ICallbackListener listener) {
        return listeners.add(listener);
    }

    public boolean k(CallbackConfig.ICallbackListener listener, int requestCode) {
        return listeners.add(listener);
    }

    public boolean o(CallbackConfig.ICallbackListener listener) {
        return listeners.remove(listener);
    }
}

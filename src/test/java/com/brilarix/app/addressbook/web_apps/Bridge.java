package com.brilarix.app.addressbook.web_apps;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.lang.reflect.Method;

/** Plays the page's part: calls a method of the object the host registered with addJavascriptInterface. */
public final class Bridge {
    private Bridge() {
    }

    public static Object call(WebView webView, String name, String method, Object... args) {
        Object bridge = shadowOf(webView).getJavascriptInterface(name);
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true);
                    return m.invoke(bridge, args);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e.getCause() != null ? e.getCause() : e);
                }
            }
        }
        throw new AssertionError("no " + method + "/" + args.length + " on " + name);
    }

    /** The last script or page the host sent to the web view. */
    public static String last(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }
}

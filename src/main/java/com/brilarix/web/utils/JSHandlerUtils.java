/*
 * Runs a routed service for a web page on the main thread and passes its string result back by
 * calling the page's named JavaScript function.
 */
package com.brilarix.web.utils;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnotix.base.arouter.ARouterInterface;

import org.json.JSONObject;

/**
 * 页面调用路由服务: channel 为服务路径, action 为交给服务的 JSON, 结果回调页面的 communicationFunction
 */
public class JSHandlerUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void handle(WebView webView, String communicationFunction, String channel, String action) {
        MAIN.post(() -> {
            Object service = ARouter.getInstance().build(channel).navigation(webView.getContext());
            String result = service instanceof ARouterInterface
                    ? ((ARouterInterface) service).operate(action == null ? "" : action, null) : "";
            webView.loadUrl("javascript:" + communicationFunction + "(" + JSONObject.quote(result).replace("%", "\\u0025") + ")");
        });
    }
}

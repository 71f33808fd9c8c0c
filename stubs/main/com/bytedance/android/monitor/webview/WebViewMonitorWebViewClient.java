// Stands in for ByteDance's WebView monitor client: a plain WebViewClient that records nothing.
package com.bytedance.android.monitor.webview;

import android.webkit.WebViewClient;

public class WebViewMonitorWebViewClient extends WebViewClient {
}

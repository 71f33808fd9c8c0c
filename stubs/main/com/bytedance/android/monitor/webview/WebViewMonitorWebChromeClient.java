// Stands in for ByteDance's WebView monitor chrome client: a plain WebChromeClient that records nothing.
package com.bytedance.android.monitor.webview;

import android.webkit.WebChromeClient;

public class WebViewMonitorWebChromeClient extends WebChromeClient {
}

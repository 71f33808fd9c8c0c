/*
 * Shows a local HTML page named by the fragment's "path" argument in a WebView built in code, with
 * JavaScript on and one native bridge exposed as "androidApi".
 */
package com.brilarix.app.addressbook.rvds.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.brilarix.app.addressbook.rvds.bean.JavaScriptInterfaceC;
import com.quamevo.wms.ui.util.AppEnvHelper;

/**
 * 实时位置的另一张H5页面, 页面路径由参数 path 给出 (app_package 下)
 */
public class CFragment extends BaseFragment {
    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // web: 页面的本地能力
        webView.addJavascriptInterface(new JavaScriptInterfaceC(this), "androidApi");
        // With no arguments or no path, the WebView is returned blank. The path is appended
        // straight after the environment root path, so it must be relative to that root, e.g.
        // "app_package/RDVS/index.html".
        if (getArguments() != null && getArguments().getString("path") != null) {
            webView.loadUrl("file://" + AppEnvHelper.getRootPath(getContext()) + getArguments().getString("path"));
        }
        return webView;
    }
}

/*
 * Hosts the real-time position home page, a local HTML page shown in a WebView built in code. The
 * WebView has JavaScript on and exposes three native bridge objects. It loads index.html from the
 * app package folder under the environment root path, with the session values from IApplication
 * appended as query parameters.
 */
package com.brilarix.app.addressbook.rvds.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.rvds.activity.HomeActivity;
import com.brilarix.app.addressbook.rvds.bean.JavaScriptInterface1;
import com.brilarix.app.addressbook.rvds.bean.JavaScriptInterfaceA;
import com.brilarix.app.addressbook.rvds.bean.JavaScriptInterfaceE;
import com.quamevo.wms.ui.util.AppEnvHelper;

/**
 * 实时位置首页的H5页面 (app_package/RDVS)
 */
public class AFragment extends BaseFragment {
    /**
     * Kept so other code can reach the page through getWebView; it is null until onCreateView
     * runs.
     */
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // web: 页面的本地能力
        webView.addJavascriptInterface(new JavaScriptInterfaceA(this), "androidApi");
        // Both casts require the hosting activity to be a HomeActivity; any other host throws
        // ClassCastException here.
        webView.addJavascriptInterface(new JavaScriptInterfaceE((HomeActivity) getActivity()), "androidApiE");
        // This bridge is handed the WebView itself as well as the activity.
        webView.addJavascriptInterface(new JavaScriptInterface1((HomeActivity) getActivity(), webView), "androidApi1");
        webView.loadUrl("file://" + AppEnvHelper.getRootPath(getContext()) + "app_package/RDVS/index.html?token=" + IApplication.deviceToken
                + "&userId=" + IApplication.userName + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId);
        return webView;
    }

    public WebView getWebView() {
        return webView;
    }
}

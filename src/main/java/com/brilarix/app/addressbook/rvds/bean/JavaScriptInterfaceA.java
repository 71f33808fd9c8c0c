/*
 * Bridges the WebView inside AFragment to its HomeActivity, letting page script close the
 * activity, update the app-wide login and region state kept in IApplication statics, or open the
 * CDMP page in TemplateActivity. The host activity is cached once in the constructor, so the
 * fragment must already be attached when this bridge is built.
 */
package com.brilarix.app.addressbook.rvds.bean;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.rvds.activity.HomeActivity;
import com.brilarix.app.addressbook.rvds.fragment.AFragment;
import com.brilarix.app.addressbook.util.OkHttpUtils;

public class JavaScriptInterfaceA {

    private AFragment mAFragment;
    private final HomeActivity mHomeActivity;

    /**
     * getActivity returns null before the fragment is attached, and the cast requires the host to
     * be a HomeActivity.
     */
    public JavaScriptInterfaceA(AFragment fragment) {
        mAFragment = fragment;
        mHomeActivity = (HomeActivity) fragment.getActivity();
    }

    @JavascriptInterface
    public void backCalls() {
        // Looks up the activity at call time rather than using the cached field.
        mAFragment.getActivity().finish();
    }

    @JavascriptInterface
    public void showBottom() {

        // The branch is empty, but userInfo and its data are still dereferenced, so both must be
        // non-null when the page calls this.
        if (IApplication.userInfo.getData().getUserType() == 1) {

        }
    }

    @JavascriptInterface
    public void hideBottom() {
        if (IApplication.userInfo.getData().getUserType() == 1) {

        }
    }

    /**
     * Clears isLogged and stores the page's region texts and department level in app-wide state;
     * the WebView itself is not reloaded here.
     */
    @JavascriptInterface
    public void WebViewReload(String addressText, String provinceText, int deptLevel) {
        IApplication.isLogged = false;
        IApplication.provinceText = provinceText;
        IApplication.addressText = addressText;
        IApplication.userInfo.getData().setDeptLevel(deptLevel);
    }

    @JavascriptInterface
    public void gotoCDMP() {
        OkHttpUtils.sendMonitorLogWithBase("78", false);
        String cdmpUrl = "app_package/CDMP/index.html?userId=" + IApplication.userName + "&empName=" + Uri.encode(String.valueOf(IApplication.employee.getEmpName()))
                + "&jobName=" + Uri.encode(String.valueOf(IApplication.organization.getOrgName())) + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId
                + "&deviceToken=" + IApplication.pushDeviceToken;
        Intent intent = new Intent(mHomeActivity, TemplateActivity.class);
        intent.putExtra("motitorType", "78");
        intent.putExtra("path", cdmpUrl);
        mHomeActivity.startActivity(intent);
    }
}

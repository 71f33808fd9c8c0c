/*
 * Exposes methods that JavaScript in HomeActivity's WebView can call by name once this object is
 * added to that WebView, since each is marked @JavascriptInterface. The methods either write
 * shared session state on IApplication or use the stored HomeActivity to open a link, start
 * another screen or finish. android_open_bangWoXue opens the given URI when some app can handle
 * it, and otherwise starts a download through UpdateService. gotoCDMP builds a relative page path
 * from IApplication fields and hands it to TemplateActivity.
 */
package com.brilarix.app.addressbook.rvds.bean;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.lxg.UpdateService;
import com.brilarix.app.addressbook.rvds.activity.HomeActivity;
import com.brilarix.app.addressbook.rvds.activity.LocationNewActivity;
import com.brilarix.app.addressbook.util.OkHttpUtils;

public class JavaScriptInterfaceE {

    public static String mPhotoPath1;
    public static String mAbsolutecameraPath1;
    public static int OPENCAMERAANDNALBUM1 = 2203;
    public static int OPENALBUM1 = 2204;
    public static int OPENCAMERA1 = 2205;

    /**
     * Activity used as the context for every launch, toast and package lookup; the constructor
     * sets it once and every method relies on it.
     */
    HomeActivity mHomeActivity;


    public JavaScriptInterfaceE(HomeActivity mHomeActivity) {
        this.mHomeActivity = mHomeActivity;
    }

    /**
     * Despite the name, this only clears the login flag and stores the page's region values on
     * IApplication; nothing is reloaded here.
     */
    @JavascriptInterface
    public void WebViewReload(final String address, final String province, final int deptLevel) {
        IApplication.isLogged = false;
        IApplication.provinceText = province;
        IApplication.addressText = address;
        // IApplication.userInfo and its data must both be non-null, or this throws inside the
        // bridge call.
        IApplication.userInfo.getData().setDeptLevel(deptLevel);
    }

    @JavascriptInterface
    public void android_open_bangWoXue(String path, String address) {
        Log.e("jsbridge1", "android_open_bangWoXue: E");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
        // MATCH_DEFAULT_ONLY restricts the check to activities that accept the default category,
        // which implicit startActivity needs. A non-null result therefore means the launch below
        // will resolve.
        if (mHomeActivity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            mHomeActivity.startActivity(intent);
        } else {
            Toast.makeText(mHomeActivity, "邦帮帮正在下载..", Toast.LENGTH_LONG)
                    .show();
            // The builder sets the notification icons and title, and build takes HomeActivity as
            // its context.
            UpdateService.Builder.create(address)
                    .setIcoResId(R.mipmap.icon_bwx)
                    .setContentTitle("邦帮帮")
                    .setIcoSmallResId(R.mipmap.icon_logo)
                    .build(mHomeActivity);
        }
    }

    /**
     * Finishes the hosting HomeActivity, which ends this WebView with it.
     */
    @JavascriptInterface
    public void backCalls() {
        mHomeActivity.finish();

    }

    @JavascriptInterface
    public void gotoCDMP() {
        // The monitor code "78" logged here is also passed to TemplateActivity as motitorType.
        OkHttpUtils.sendMonitorLogWithBase("78", false);
        // Only empName and jobName go through Uri.encode, so the other appended values must not
        // contain & or = or they are read as extra parameters. String.valueOf turns a null name
        // into the text "null" before encoding.
        String loadURl = "app_package/CDMP/index.html?userId=" + IApplication.userName +
                "&empName=" + Uri.encode(String.valueOf(IApplication.employee.getEmpName())) +
                "&jobName=" + Uri.encode(String.valueOf(IApplication.organization.getOrgName())) +
                "&casCookie=" + IApplication.casCookie +
                "&sessionId=" + IApplication.sessionId +
                "&deviceToken=" + IApplication.pushDeviceToken;
        Intent intent = new Intent(mHomeActivity, TemplateActivity.class);
        intent.putExtra("motitorType", "78");
        intent.putExtra("path", loadURl);
        mHomeActivity.startActivity(intent);


    }

    @JavascriptInterface
    public void showBottom() {
        if (IApplication.userInfo.getData().getUserType() == 1) {
        }
    }

    @JavascriptInterface
    public void hideBottom() {
        if (IApplication.userInfo.getData().getUserType() == 1) {
        }
    }

    @JavascriptInterface
    public void androidRdvs() {
        Log.e("helllo", "androidRdvs: ");
        Intent intent = new Intent(mHomeActivity, LocationNewActivity.class);
        mHomeActivity.startActivity(intent);
        // overridePendingTransition must follow startActivity to apply to that launch; 0 gives the
        // outgoing screen no exit animation.
        mHomeActivity.overridePendingTransition(R.anim.anim_bottom_in,0);
    }
}

/*
 * Bridges the WebView inside CFragment to its HomeActivity. Besides closing the activity, updating
 * IApplication's region state and opening the CDMP page, it lets the page take a photo tied to an
 * id. takePhoto stores the id, asks for CAMERA permission, and only after permission is granted
 * launches the camera under request code 8888. The camera writes to a timestamped file whose path
 * is kept in mAbsolutePath. Both id and the path are public statics, so other classes can read
 * them once the camera returns.
 */
package com.brilarix.app.addressbook.rvds.bean;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.JavascriptInterface;

import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.extension.ActivityExKt;
import com.brilarix.app.addressbook.rvds.activity.HomeActivity;
import com.brilarix.app.addressbook.rvds.fragment.CFragment;
import com.brilarix.app.addressbook.util.OkHttpUtils;

import java.io.File;

import kotlin.Unit;

public class JavaScriptInterfaceC {

    private CFragment mCFragment;
    private HomeActivity mHomeActivity;
    /**
     * Static, so a later takePhoto call from any instance replaces the id and path of the previous
     * one.
     */
    public static String id;
    public static String mAbsolutePath;

    /**
     * The fragment must be attached, since getActivity is read once here and cast to HomeActivity.
     */
    public JavaScriptInterfaceC(CFragment fragment) {
        mCFragment = fragment;
        mHomeActivity = (HomeActivity) fragment.getActivity();
    }

    @JavascriptInterface
    public void backCalls() {
        mCFragment.getActivity().finish();
    }

    @JavascriptInterface
    public void takePhoto(String idStr) {
        // The id is stored before the permission request, so it changes even if permission is
        // never granted.
        id = idStr;
        ActivityExKt.requestPermissionMust(
                mHomeActivity,
                new String[]{Manifest.permission.CAMERA},
                () -> startTakePhotoAfterPermission()
        );
    }

    /**
     * Returns Unit (null here) so it can be passed as the Kotlin callback of
     * requestPermissionMust.
     */
    private Unit startTakePhotoAfterPermission() {
        starttakePhoto();
        return null;
    }

    /**
     * Distinct from JavaScriptInterface1.TAKEPHOTO (9999), so the two capture results arrive under
     * different request codes.
     */
    public static final int TAKEPHOTO = 8888;

    /**
     * Example: a call at 1700000000000 ms targets rvds_photo/1700000000000.jpg under the external
     * storage root.
     */
    private void starttakePhoto() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/rvds_photo/" + System.currentTimeMillis() + ".jpg");
        // The directory must exist before the camera app tries to write the file.
        photoFile.getParentFile().mkdirs();
        // Recorded before launch because, with EXTRA_OUTPUT set, the camera does not return the
        // path.
        mAbsolutePath = photoFile.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        // 调用前置摄像头
        intent.putExtra("android.intent.extras.CAMERA_FACING_FRONT", 1);
        mHomeActivity.startActivityForResult(intent, TAKEPHOTO);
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

    /**
     * Same state update as in JavaScriptInterfaceA: isLogged is cleared and the region texts and
     * department level are stored, with no reload of the WebView.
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

/*
 * Checks the fine location permission for an activity. When it is missing, it starts the system
 * request and returns false at once. The outcome then arrives later through the activity's
 * permission result callback, tagged with REQUEST_CODE.
 */
package com.brilarix.app.addressbook.contacts.map;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * 定位权限
 */
public class LocationPermissionUtil {
    private static final int REQUEST_CODE = 0x10C;

    /**
     * 已授权返回 true; 否则申请权限并返回 false
     */
    public static boolean checkLocationPermission(Activity activity) {
        // A null activity counts as not granted, and no request is made.
        if (activity == null) {
            return false;
        }
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The dialog is asynchronous, so this call returns false even if the user then grants the
        // permission.
        activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
        return false;
    }
}

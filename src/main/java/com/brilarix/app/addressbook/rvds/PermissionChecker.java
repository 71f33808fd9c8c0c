/*
 * Checks whether every permission in a list is already granted to the app. It also holds the
 * storage read/write pair that callers pass in.
 */
package com.brilarix.app.addressbook.rvds;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 权限检查: 下载安装包需要的存储权限
 */
public class PermissionChecker {
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Returns false at the first permission that is not granted, and returns true for an empty
     * array.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

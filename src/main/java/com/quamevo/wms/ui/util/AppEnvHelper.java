/*
 * Resolves the app's file root and hands it out under many method names. The root is a quamevo
 * folder in the app-specific external files directory, or in the internal files directory when
 * that is unavailable, and it is created if missing. Every path getter below returns that same
 * string, while the key seed and the download folder name are separate lookups.
 */
package com.quamevo.wms.ui.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 应用文件根目录: H5 资源包(app_package)、数据库、日志都在它下面
 */
public class AppEnvHelper {

    /** 根目录, 以 "/" 结尾 */
    public static String getRootPath(Context context) {
        File dir = context.getApplicationContext().getExternalFilesDir("quamevo");
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead.
        if (dir == null) {
            dir = new File(context.getApplicationContext().getFilesDir(), "quamevo");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing slash lets callers append a name directly, as in root + "app_package/".
        return dir.getAbsolutePath() + "/";
    }

    public static String getAppRootPath(Context context) {
        return getRootPath(context);
    }

    public static String getStorageRootPath(Context context) {
        return getRootPath(context);
    }

    public static String getDataPath(Context context) {
        return getRootPath(context);
    }

    public static String getSdcardPath(Context context) {
        return getRootPath(context);
    }

    public static String getAppPath(Context context) {
        return getRootPath(context);
    }

    public static String getStoragePath(Context context) {
        return getRootPath(context);
    }

    public static String getStorageDir(Context context) {
        return getRootPath(context);
    }

    public static String getFilesPath(Context context) {
        return getRootPath(context);
    }

    public static String getDisplayDir(Context context) {
        return getRootPath(context);
    }

    public static String getDatabaseRootPath(Context context) {
        return getRootPath(context);
    }

    public static String getImageUriPrefix(Context context) {
        return "file://" + getRootPath(context);
    }

    /** 页面内容解密的密钥种子: 本机安装包名 */
    public static String getKeySeed(Context context) {
        return context.getPackageName();
    }

    /** 公共下载目录名 */
    public static String getDownloadDir() {
        return Environment.DIRECTORY_DOWNLOADS;
    }
}

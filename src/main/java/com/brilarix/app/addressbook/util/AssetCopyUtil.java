/*
 * Copies one asset into the app files path under the same name and returns true on success. On any
 * failure it deletes the partly written file and returns false.
 */
package com.brilarix.app.addressbook.util;

import android.content.Context;

import com.quamevo.wms.ui.util.AppEnvHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 中的文件复制到应用文件目录 (AppEnvHelper.getFilesPath)
 */
public class AssetCopyUtil {
    public static boolean copyAsset(Context context, String name) {
        // The name serves as both the asset path and the output file name, so a nested name such
        // as "a/b.txt" needs that folder to exist already.
        File out = new File(AppEnvHelper.getFilesPath(context) + name);
        try (InputStream in = context.getAssets().open(name); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            out.delete();
            return false;
        }
    }
}

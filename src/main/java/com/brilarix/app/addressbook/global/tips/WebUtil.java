/*
 * Writes a base64-encoded image into a public external-storage directory and reports the result
 * through a callback. Separately, it hands an existing image file to the system share sheet.
 * Saving runs synchronously on the calling thread and ends with a media-scan broadcast. Sharing
 * first scans the path to get a content Uri and only then opens a chooser, so the path that a
 * successful save reports is the input shareImage expects.
 */
package com.brilarix.app.addressbook.global.tips;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import com.brilarix.app.addressbook.app.IApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 页面图片: base64 存为图片文件, 分享图片
 */
public class WebUtil {

    /**
     * Receives a save's result: true with the written file's path, or false with an empty path.
     */
    public interface SaveCallback {
        void onFinished(boolean status, String message, String fileUrl);
    }

    /** 存到外部存储的 dirType 目录 (如 Pictures), 文件名 name.png */
    public static void saveBase64Image(String base64, String name, String dirType, SaveCallback callback) {
        try {
            // Strips a data-URI prefix at the first comma, so for "data:image/png;base64,AAAA"
            // only "AAAA" is decoded; input without a comma is decoded whole.
            String data = base64.contains(",") ? base64.substring(base64.indexOf(",") + 1) : base64;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            // The mkdirs result is ignored; if the directory can't be made, the write below throws
            // and the failure callback runs.
            dir.mkdirs();
            // Keeps an existing .png or .jpg suffix and otherwise appends .png, so "card" becomes
            // card.png and "card.jpg" stays as is; a file of the same name is overwritten.
            File file = new File(dir, name.endsWith(".png") || name.endsWith(".jpg") ? name : name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            Context context = IApplication.getContext();
            // Asks the media scanner to index the new file before success is reported, so gallery
            // apps can list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            callback.onFinished(true, "保存成功", file.getPath());
        } catch (Exception e) {
            callback.onFinished(false, "保存失败", "");
        }
    }

    /** 系统分享图片 */
    public static void shareImage(String fileUrl) {
        if (fileUrl == null || fileUrl.isEmpty()) {
            return;
        }
        // The scan turns the file path into the content Uri that the share intent carries; a null
        // Uri means no Uri was obtained, and nothing is shown.
        MediaScannerConnection.scanFile(IApplication.getContext(), new String[]{fileUrl}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        if (uri == null) {
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent chooser = Intent.createChooser(intent, "分享图片");
                        // The chooser is started from the application context, which has no
                        // activity task, so it needs a new task.
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        IApplication.getContext().startActivity(chooser);
                    }
                });
    }
}

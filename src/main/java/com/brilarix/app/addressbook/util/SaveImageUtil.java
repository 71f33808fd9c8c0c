/*
 * Downloads an image URL with the shared OkHttp client and writes it to the public Pictures
 * directory as a .jpg named by the current millisecond time. It then asks the media scanner to
 * index the file and shows the saved path in a toast on the UI thread. Request failures and
 * non-2xx responses both end in the same failure toast.
 */
package com.brilarix.app.addressbook.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 长按保存网页图片: 下载到相册目录, 完成后提示
 */
public class SaveImageUtil {
    public static void saveImage(final Activity activity, String imgUrl) {
        OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(imgUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> Toast.makeText(activity, "图片保存失败", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed and routed to onFailure, so the user sees the same
                // failure message as for a network error.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // Creates the Pictures folder when it is missing; an existing folder is left as it
                // is.
                dir.mkdirs();
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // The whole body is read into memory and written in one call, and
                    // try-with-resources closes the stream even when writing fails.
                    out.write(response.body().bytes());
                }
                // The scan broadcast lets gallery apps find the new file.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                activity.runOnUiThread(() -> Toast.makeText(activity, "图片已保存至" + file.getPath(), Toast.LENGTH_SHORT).show());
            }
        });
    }
}

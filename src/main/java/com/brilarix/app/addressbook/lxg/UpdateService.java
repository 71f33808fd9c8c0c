/*
 * Downloads an installer file in the background and reports the result in a notification. Builder
 * collects the URL and display options, and build starts the service with them as intent extras.
 * onHandleIntent runs on the IntentService worker thread, which takes queued intents one at a
 * time. It fetches the whole response, writes it to the app's external Downloads folder, and then
 * posts one notification that says whether the download worked or failed.
 */
package com.brilarix.app.addressbook.lxg;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.brilarix.app.addressbook.util.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;

import app.log.error.ErrorLogger;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 安装包下载服务: 下载 Builder.create 给的地址到下载目录, 通知栏显示进度与结果
 */
public class UpdateService extends IntentService {
    /**
     * Notification channel id; the channel is created again before each notification, as Android 8
     * and later requires a channel.
     */
    private static final String CHANNEL = "update";

    public UpdateService() {
        super("UpdateService");
    }

    public static class Builder {
        private final String downloadUrl;
        private int icoResId;
        private int icoSmallResId;
        private String contentTitle = "";

        /**
         * Private so that instances come only from create.
         */
        private Builder(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public static Builder create(String downloadUrl) {
            return new Builder(downloadUrl);
        }

        public Builder setIcoResId(int icoResId) {
            this.icoResId = icoResId;
            return this;
        }

        public Builder setIcoSmallResId(int icoSmallResId) {
            this.icoSmallResId = icoSmallResId;
            return this;
        }

        public Builder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        /**
         * Starts the service right away, so each call begins a new download. A zero small icon is
         * left out of the extras, so the service falls back to the system download icon.
         */
        public Builder build(Context context) {
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra("downloadUrl", downloadUrl);
            if (icoSmallResId != 0) intent.putExtra("icoSmallResId", icoSmallResId);
            intent.putExtra("contentTitle", contentTitle);
            context.startService(intent);
            return this;
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing downloadUrl makes the request building below throw; url.hashCode at the end
        // then throws as well.
        String url = intent.getStringExtra("downloadUrl");
        String title = intent.getStringExtra("contentTitle");
        int icon = intent.getIntExtra("icoSmallResId", android.R.drawable.stat_sys_download);
        String text;
        // try-with-resources closes the response on every path, including the exceptions thrown
        // inside.
        try (Response response = OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status becomes an exception so that it shares the failure branch; for
            // example, 404 is logged as "HTTP 404".
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            // App-specific external storage needs no storage permission; if storage is unavailable
            // the call returns null, and the exception this causes is caught as a failure.
            File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            dir.mkdirs();
            // The file name is everything after the last '/', including any query string:
            // ".../app.apk?v=2" gives "app.apk?v=2".
            File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The whole body is held in memory and then written in one go, replacing any file
                // with the same name.
                out.write(response.body().bytes());
            }
            text = "下载完成: " + file.getPath();
        } catch (Exception e) {
            ErrorLogger.log(e);
            text = "下载失败";
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
        // The notification id comes from the URL, so downloading the same URL again replaces its
        // earlier notification.
        manager.notify(url.hashCode(), new Notification.Builder(this, CHANNEL)
                .setSmallIcon(icon).setContentTitle(title).setContentText(text).build());
    }
}

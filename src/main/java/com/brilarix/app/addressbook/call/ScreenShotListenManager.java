/*
 * Watches the system image media store and reports new screenshots to one listener. newInstance
 * and setListener build the manager, and startListen registers a content observer whose callbacks
 * run on the main thread. Each change queries the newest image path and passes it to onShot only
 * if it contains "screenshot" in any letter case and differs from the path reported last time.
 * stopListen unregisters the observer and does nothing when none is registered.
 */
package com.brilarix.app.addressbook.call;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 截屏监听: 媒体库新增的图片路径含 screenshot 时回调
 */
public class ScreenShotListenManager {

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private final Context context;
    private OnScreenShotListener listener;
    private ContentObserver observer;
    private String lastPath;

    private ScreenShotListenManager(Context context) {
        // Keeps the application context so the manager does not hold a caller's activity alive
        // while it is registered.
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public ScreenShotListenManager setListener(OnScreenShotListener listener) {
        this.listener = listener;
        return this;
    }

    public void startListen() {
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                // A null uri falls back to the whole external image table, so the newest image is
                // still looked up.
                handleChange(uri == null ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : uri);
            }
        };
        // Descendant notifications are on, so inserts of single image rows under the collection
        // URI also reach the observer.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void handleChange(Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            // One saved image can raise several change callbacks, and comparing with lastPath
            // keeps the listener to one call per path.
            if (path != null && path.toLowerCase().contains("screenshot") && !path.equals(lastPath)) {
                lastPath = path;
                if (listener != null) {
                    listener.onShot(path);
                }
            }
        } catch (Exception e) {
            // Exceptions from the query and from the listener itself are both caught here, printed
            // and dropped.
            e.printStackTrace();
        }
    }
}

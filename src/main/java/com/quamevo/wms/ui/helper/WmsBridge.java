/*
 * Native functions for pages in a WebView: scanning, the camera, location, text encryption,
 * contacts, file download, and forwarding requests through the WMS server. A single shared
 * instance is created lazily under a lock, and each WMS call builds a fresh WmsServerClient after
 * setting its static base URL. Results come back in three ways: as returned strings, as JavaScript
 * loaded into the first WebView in the activity, or as Handler messages sent from background
 * threads. Contact failures are caught and reported as the string "false" rather than thrown.
 */
package com.quamevo.wms.ui.helper;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.util.ScanUtil;
import com.quamevo.wms.data.NazaSubmitData;
import com.quamevo.wms.net.util.TextCipher;
import com.quamevo.wms.server.WmsServerClient;
import com.quamevo.wms.ui.WebViewClient;
import com.quamevo.wms.ui.util.AppEnvHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 页面桥接的本地能力: 扫码、拍照、定位、加解密、通讯录、文件、WMS 转发
 */
public class WmsBridge {

    /**
     * Request code sent with the camera intent; the activity's onActivityResult must match it to
     * handle the photo.
     */
    public static final int REQUEST_CAMERA = 10;
    private static WmsBridge instance;

    public static synchronized WmsBridge getInstance() {
        if (instance == null) {
            instance = new WmsBridge();
        }
        return instance;
    }

    private WmsServerClient client() {
        // The base URL is a static field, so it is set before each client is created so that every
        // client points at the configured server.
        WmsServerClient.baseUrl = NetConstants.WMS_SERVER_URL;
        return new WmsServerClient();
    }

    /** 扫码, 结果交给页面的 callback 函数 */
    public void openScan(final Activity activity, final String callback) {
        // The activity must be a FragmentActivity, or this cast throws before scanning starts.
        ScanUtil.INSTANCE.scan((FragmentActivity) activity, result -> {
            WebView webView = findWebView(activity.getWindow().getDecorView());
            if (webView != null) {
                webView.loadUrl("javascript:" + callback + "(" + JSONObject.quote(result).replace("%", "\\u0025") + ")");
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Searches the view tree depth-first and returns the first WebView found, or null.
     */
    private WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 拍照, 照片存到 app_package/<fileName>.jpg, 结果码 10 */
    public void openCamera(String fileName, Activity activity) {
        // For fileName photo1 the path is <root>app_package/photo1.jpg; the parent folders are
        // created first so the camera app can write the file there.
        File file = new File(AppEnvHelper.getRootPath(activity) + "app_package/" + fileName + ".jpg");
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With an output URI the camera app writes the full photo to this file instead of
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public String getGps(Context context) {
        try {
            JSONObject json = new JSONObject();
            // Reads the last location stored on the application object; no new location is
            // requested here.
            json.put("latitude", IApplication.latitude);
            json.put("longitude", IApplication.longitude);
            json.put("address", IApplication.addressText);
            return json.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String encryptData(String text, Context context) {
        TextCipher cipher = new TextCipher();
        // The key comes from the package name, so text encrypted here decrypts with decryptData
        // only in an app with the same package name.
        return cipher.encrypt(text, cipher.createKey(AppEnvHelper.getKeySeed(context)));
    }

    public String decryptData(String text, Context context) {
        TextCipher cipher = new TextCipher();
        // Returns an empty string when the text is not valid ciphertext for that key.
        return cipher.decrypt(text, cipher.createKey(AppEnvHelper.getKeySeed(context)));
    }

    public String pushRegister(String alias, Context context) {
        // Registers the alias with the WMS server and passes the client's reply straight back to
        // the page.
        return client().registerPush(alias, context);
    }

    /** 新建联系人: {"name":"", "phone":""} */
    public String writeContact(Context context, String json) {
        try {
            JSONObject obj = new JSONObject(json);
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            // With a null account type and name, the raw contact belongs to no account.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
            // The back reference fills RAW_CONTACT_ID with the id made by operation 0, so the name
            // and phone rows attach to the new raw contact within the same batch.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, obj.optString("name")).build());
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, obj.optString("phone")).build());
            // Malformed JSON, a missing contacts permission, or a provider error all reach the
            // catch block and return "false".
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            return "true";
        } catch (Exception e) {
            return "false";
        }
    }

    /** 修改联系人电话: {"name":"", "phone":""} */
    public String modifyContact(Context context, String json) {
        try {
            JSONObject obj = new JSONObject(json);
            android.content.ContentValues values = new android.content.ContentValues();
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, obj.optString("phone"));
            // Updates the number on every phone row whose display name equals the given name, so
            // two contacts that share a name both change; "true" means at least one row was
            // updated.
            int n = context.getContentResolver().update(ContactsContract.Data.CONTENT_URI, values,
                    ContactsContract.Data.DISPLAY_NAME + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                    new String[]{obj.optString("name"), ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE});
            return String.valueOf(n > 0);
        } catch (Exception e) {
            return "false";
        }
    }

    /** 删除联系人: {"name":""} */
    public String deleteContact(Context context, String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // Deletes the raw contacts whose display name matches; the result is "true" when at
            // least one row was deleted.
            int n = context.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI,
                    ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[]{obj.optString("name")});
            return String.valueOf(n > 0);
        } catch (Exception e) {
            return "false";
        }
    }

    public JSONObject readContactList(Context context) {
        JSONObject result = new JSONObject();
        JSONArray list = new JSONArray();
        // Each phone row becomes one entry, so a contact with two numbers appears twice in the
        // contacts array.
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                JSONObject item = new JSONObject();
                item.put("name", cursor.getString(0));
                item.put("phone", cursor.getString(1));
                list.put(item);
            }
            result.put("contacts", list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** 下载文件到 <根目录>name.name, 完成后 handler 收到 what=0 */
    public void openUrlResource(final Context context, final String url, final String name, final Handler handler) {
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                File file = new File(AppEnvHelper.getRootPath(context) + name + "." + name);
                try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                // A value of 0 means the file was written and 1 means any failure; both are sent
                // from the worker thread, and the handler's looper decides where they are handled.
                handler.sendEmptyMessage(0);
            } catch (Exception e) {
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /** 经 WMS 服务转发请求, 结果按 time 存入 ajaxSubmitContext 后通知 handler */
    public void ajaxSubmit(final Handler handler, final NazaSubmitData data, final Activity activity) {
        new Thread(() -> {
            // Runs on a worker thread; the result is stored before the message is sent, so the
            // handler can look it up with the time carried in msg.obj.
            String result = client().passThrough(data.url, data.data, data.httpType, activity);
            WebViewClient.ajaxSubmitContext.put(data.time, result);
            handler.sendMessage(Message.obtain(handler, 0, data.time));
        }).start();
    }
}

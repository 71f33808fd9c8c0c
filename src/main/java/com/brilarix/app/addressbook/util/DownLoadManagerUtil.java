/*
 * Downloads files over HTTP and hands them to a viewer or installer. downloadApk saves an update
 * package into the app's external Downloads folder, and showUpdateDialog later offers that file
 * for installation. postDownload and getDownload first create and show a progress dialog kept in
 * the progressDialog field, then send a form POST or a GET. The POST reply is parsed as JSON and
 * turned into a web viewer address opened in OfficeWebActivity. The GET reply bytes pass through
 * handleDownloadedBytes, saveAndOpen and openFile. The network callbacks close whichever dialog
 * the field holds when they run.
 */
package com.brilarix.app.addressbook.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bigkoo.convenientbanner.g.a;
import com.bytedance.apm.agent.instrumentation.OkHttp3Instrumentation;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.WaitHandlePdfViewActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.bean.OfficeWebBean;
import com.brilarix.app.addressbook.web.OfficeWebActivity;
import com.google.gson.Gson;
import com.jalnotix.base.http.interceptor.ErrorInterceptor;
import com.mob.mobapm.instrumentation.MobInstrumented;
import com.mob.mobapm.proxy.URLConnectionInstrumentation;

import fm.jiecao.jcvideoplayer_lib.g.b;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 根据传入的邮件附件url 下载邮件附件 并根据不同类型 跳转 文件预览 或者 图纸预览
 *
 */
@MobInstrumented
public class DownLoadManagerUtil {
    private SharedPreferencesUtil preferences = new SharedPreferencesUtil();
    /**
     * Assigned only in createProgressDialog, so the callbacks and saveAndOpen rely on postDownload
     * or getDownload having run first on this instance.
     */
    private ProgressDialog progressDialog;

    /**
     * 更新APK
     *
     * @param url
     * @param saveName
     * @return 下载好的文件，失败时为null
     */
    public static File downloadApk(String url, String saveName) {
        // Goes ahead only when external storage is mounted; otherwise it returns null without
        // opening a connection.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            // The name is built from saveName, e.g. saveName "2" gives addressbook-2.apk. An
            // existing file of that name is overwritten by the FileOutputStream below.
            File file = new File(IApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    "addressbook-" + saveName + ".apk");
            InputStream inputStream = null;
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            HttpURLConnection conn = null;
            try {
                // The connection is wrapped by the instrumentation proxy before use. Only a
                // 5-second connect timeout is set; no read timeout is set here.
                conn = (HttpURLConnection) URLConnectionInstrumentation.openConnection(new URL(url)
                        .openConnection());
                conn.setConnectTimeout(5000);
                //拿到更新包的具体大小
                int length = conn.getContentLength();
                // Stores the reported size as text under apkLength. getContentLength gives -1 when
                // the server sends no length, and that -1 is stored as is.
                new SharedPreferencesUtil().setString("apkLength", String.valueOf(length));
                inputStream = conn.getInputStream();
                fos = new FileOutputStream(file);
                bis = new BufferedInputStream(inputStream);
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                // Streams are closed before returning. The finally block closes them again, which
                // closeQuietly tolerates.
                fos.close();
                bis.close();
                inputStream.close();
                return file;
            } catch (IOException e) {
                // On any failure a partly written file is deleted, so callers get either a
                // complete download or null. The method then falls through to return null.
                e.printStackTrace();
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                if (file.exists()) {
                    file.delete();
                }
            } finally {
                // Runs on success and on failure. The connection is released after the streams.
                closeQuietly(fos);
                closeQuietly(bis);
                closeQuietly(inputStream);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Closes a stream, ignoring null and any IOException from close, so cleanup in a finally block
     * never replaces the method's own result.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * @param path -- 地址
     * @param type -- 未使用
     */

    private void postForm(String path, final Map<String, String> params, final String type, final Context mContext) {
        // Builds its own client with ErrorInterceptor and 60-second connect and read timeouts,
        // then posts params as a url-encoded form.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new ErrorInterceptor());
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        OkHttpClient client2 = !(builder instanceof OkHttpClient.Builder) ? builder.build() : OkHttp3Instrumentation.build(builder);
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Each map entry becomes one form field, in the map's iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            formBuilder.add(entry.getKey(), entry.getValue());
        }
        FormBody body = formBuilder.build();
        Request request = new Request.Builder()
                .url(path)
                .post(body)
                .build();
        // The callbacks run on an OkHttp background thread, and each one closes the progress
        // dialog first.
        client2.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request closes the dialog and sets showTips without showing any
                // message.
                progressDialog.dismiss();
                IApplication.showTips = true;
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                progressDialog.dismiss();
                IApplication.showTips = true;
                // The whole body is read as a string and parsed with Gson into OfficeWebBean. Only
                // errorCode 0 with a non-null data object leads to the viewer; any other reply is
                // dropped without notice.
                String res = response.body().string();
                OfficeWebBean webBean = new Gson().fromJson(res, OfficeWebBean.class);
                if (webBean != null && webBean.errorCode == 0 && webBean.data != null) {
                    HashMap<String, String> map = new HashMap<>();
                    // Dashes in lasttime become dots, e.g. a-b-c becomes a.b.c.
                    map.put("lasttime", webBean.data.lasttime.replace("-", "."));
                    map.put("filename", webBean.data.filename);
                    map.put("isok", webBean.data.isok + "");
                    map.put("fileurl", webBean.data.fileurl);
                    // Adds the current user name, session id and casCookie from IApplication to
                    // the query parameters.
                    map.put("userId", IApplication.userName);
                    map.put("sessionId", IApplication.sessionId);
                    map.put("casCookie", IApplication.casCookie);
                    // The conversion address is built on the configured base URL. resolveUrl may
                    // give another address, which is used unless it is empty.
                    String officeFurl = ErrorInterceptor.hostConfig.getBaseUrl() + "/dpm-management/email_fileTransHtml.action";
                    String xlbUrl = ErrorInterceptor.resolveUrl(officeFurl);
                    // The parameters are appended to the chosen address with
                    // StringUtils.appendParams, and the result becomes the furl value after a
                    // fixed viewer prefix.
                    officeFurl = "http://office-viewer.example/?ssl=1&furl=" + StringUtils.appendParams(xlbUrl.isEmpty() ? officeFurl : xlbUrl,
                            map);
                    final String finalOfficeFurl = officeFurl;
                    // Starting the activity is posted to the main looper because onResponse runs
                    // on a background thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Intent officeWebIntent = new Intent(mContext, OfficeWebActivity.class);
                            // The full viewer address travels under the path extra.
                            officeWebIntent.putExtra("path", finalOfficeFurl);
                            mContext.startActivity(officeWebIntent);
                        }
                    });
                }
            }
        });
    }

    /**
     * 以GET方式下载文件，参数拼接在地址后面
     */
    private void getWithQuery(String path, Map<String, String> params, final String type, final Context mContext) {
        // Appends each entry as key=value, joined by &, directly after path with no separator
        // added. For example, path "u?" with a=1 then b=2 becomes u?a=1&b=2. Values are not
        // URL-encoded, and the caller supplies any ? or & that must come before them.
        for (Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> entry = iterator.next();
            path += (entry.getKey() + "=" + entry.getValue());
            if (iterator.hasNext()) path += "&";
        }
        Request request = new Request.Builder().url(path).build();
        // Unlike postForm, this uses the shared client from OkHttpUtils instead of building a new
        // one.
        OkHttpClient client2 = OkHttpUtils.getSharedClient();
        client2.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                progressDialog.dismiss();
                IApplication.showTips = true;
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The whole body is loaded into memory and then checked and saved on this
                // background thread. Here the progress dialog is left for handleDownloadedBytes or
                // saveAndOpen to close.
                byte[] data = response.body().bytes();
                handleDownloadedBytes(data, mContext, type);
            }
        });
    }

    /**
     * Opens a local file with an intent chosen by its extension. A .pdf goes to
     * WaitHandlePdfViewActivity with a file URI. A .gif, .jpg, .jpeg or .png gets a FileProvider
     * content URI and an image MIME type. Any other file is sent as a bare ACTION_VIEW with no
     * data.
     */
    public static void openFile(File nFile, Context mContext) {
        // In H5 mode it only logs and carries on; in UnNative mode it returns before opening
        // anything.
        if ("H5".equals(IApplication.renderMode)) {
            LogUtil.d("d");
        } else if ("UnNative".equals(IApplication.renderMode)) {
            IApplication.showTips = true;
            LogUtil.d("d");
            return;
        }
        LogUtil.log("extDir==" + nFile);
        Uri uri = Uri.fromFile(nFile);
        String fileName = nFile.getAbsolutePath();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The content URI uses the authority <package>.provider. It is created before the
            // extension check, so a file that FileProvider cannot map throws here and reaches the
            // catch block even for a PDF.
            Uri shared = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", nFile);
            if (fileName.endsWith(".pdf")) {
                // For PDFs the intent is replaced, which drops the category and flags set above.
                // The new intent carries the file path under filename and the emailDLP marker.
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra("filename", nFile.getPath());
                intent.setClass(mContext, WaitHandlePdfViewActivity.class);
                intent.setDataAndType(uri, "application/pdf");
                intent.putExtra("emailDLP", "emailDLP");

            } else if (fileName.endsWith(".gif")) {
                intent.setDataAndType(shared, "image/gif");
            } else if (fileName.endsWith(".jpeg") || fileName.endsWith(".jpg")) {
                IApplication.showTips = true;
                intent.setDataAndType(shared, "image/jpeg");
            } else if (fileName.endsWith(".png")) {
                IApplication.showTips = true;
                intent.setDataAndType(shared, "image/png");
            }
            mContext.startActivity(intent);
        } catch (Exception e) {
            // Any failure, including having no activity to handle the intent, shows a toast and
            // empties the download directory.
            Toast.makeText(mContext, "文件打开异常,请重试", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            FileUtils.clearDirectory(AppConfig.downloadDir);
            IApplication.showTips = true;
        }
    }

    /**
     * Uses the same dispatch as openFile. The one difference is that the PDF intent also carries
     * titleFrom and currentFileId.
     */
    public static void openFileWithTitle(File nFile, Context mContext, String titleFrom, String currentFileId) {
        if ("H5".equals(IApplication.renderMode)) {
            LogUtil.d("d");
        } else if ("UnNative".equals(IApplication.renderMode)) {
            IApplication.showTips = true;
            LogUtil.d("d");
            return;
        }
        LogUtil.log("extDir==" + nFile);
        Uri uri = Uri.fromFile(nFile);
        String fileName = nFile.getAbsolutePath();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri shared = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", nFile);
            if (fileName.endsWith(".pdf")) {
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra("filename", nFile.getPath());
                intent.setClass(mContext, WaitHandlePdfViewActivity.class);
                intent.setDataAndType(uri, "application/pdf");
                intent.putExtra("emailDLP", "emailDLP");
                intent.putExtra("titleFrom", titleFrom);
                intent.putExtra("currentFileId", currentFileId);
            } else if (fileName.endsWith(".gif")) {
                intent.setDataAndType(shared, "image/gif");
            } else if (fileName.endsWith(".jpeg") || fileName.endsWith(".jpg")) {
                IApplication.showTips = true;
                intent.setDataAndType(shared, "image/jpeg");
            } else if (fileName.endsWith(".png")) {
                IApplication.showTips = true;
                intent.setDataAndType(shared, "image/png");
            }
            mContext.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(mContext, "文件打开异常,请重试", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            FileUtils.clearDirectory(AppConfig.downloadDir);
            IApplication.showTips = true;
        }
    }

    /**
     * 更新对话框
     *
     * @param updateinfo
     * @param file
     * @param context
     */
    public static void showUpdateDialog(final String updateinfo, final File file, final Context context) {

        // Shows a non-cancellable update dialog whose install button opens the given APK with the
        // package installer. The cancel and install clicks share this preferences instance.
        final SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil();
        // Only the exact value "0" takes the close-icon branch inside convert. An empty or missing
        // value skips it, like any other value.
        final String force = new SharedPreferencesUtil().getString("force", "");
        new fm.jiecao.jcvideoplayer_lib.g.a(context, R.layout.dialog_updata_app) {
            @Override
            public void convert(b holder) {
                ((TextView) holder.d(R.id.tv_updata_msg)).setText(updateinfo);
                // 如果force为”0“的话表示非强制升级，则可以取消
                if (!TextUtils.isEmpty(force) && "0".equals(force)) {
                    holder.h(R.id.iv_updata_cancle);
                }
                holder.e(R.id.iv_updata_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        dismiss();
                        // Closing the dialog this way stores isSkip = true.
                        sharedPreferencesUtil.setBoolean("isSkip", true);
                    }
                });
                holder.e(R.id.tv_updata, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        dismiss();
                        sharedPreferencesUtil.getBoolean("isSkip", true);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri contentUri = FileProvider.getUriForFile(context,
                                    context.getApplicationContext().getPackageName() + ".update_app.file_provider",
                                    file);
                            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        } else {
                            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        }

                        context.startActivity(intent);
                    }
                });
            }
            // 宽度是屏幕的0.95
        }.setWidth((int) (a.c(context) * 0.95f))
                .backgroundLight(0.5)
                .setCancelAble(false)
                .showDialog();
    }

    /**
     * 用来处理下载完文件后程序逻辑的方法
     *
     * @param data
     * @param mContext
     * @param type
     */

    private void handleDownloadedBytes(byte[] data, Context mContext, String type) {
        // Rejects replies that cannot be a real file before saving anything. Null data posts
        // DownLoadManagerUtil1, and a body of 1024 bytes or less posts DownLoadManagerUtil2; for
        // example, a 900-byte reply posts DownLoadManagerUtil2.
        if (data == null) {
            progressDialog.cancel();
            EventBus.getDefault().post("DownLoadManagerUtil1");
            IApplication.showTips = true;
            return;
        }
        if (data.length <= 1024) {
            progressDialog.cancel();
            EventBus.getDefault().post("DownLoadManagerUtil2");
            IApplication.showTips = true;
            return;
        }
        try {
            // The bytes are decoded only so the first six characters can be checked. Since the
            // length is above 1024 at this point, substring(0, 6) cannot go out of range.
            String html = new String(data, "utf-8");
            //如果是HTML,表明下载出错，提示用户重试
            if ("<html>".equals(html.substring(0, 6))) {
                progressDialog.cancel();
                EventBus.getDefault().post("DownLoadManagerUtil1");
                IApplication.showTips = true;
                return;
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            EventBus.getDefault().post("DownLoadManagerUtil1");
            IApplication.showTips = true;
            return;
        }
        // Images are saved as tmp.<type> and everything else as tmp.pdf under external storage.
        // For example, type "png" gives tmp.png, while "docx" is still stored as tmp.pdf.
        File path = Environment.getExternalStorageDirectory();
        if ("jpg".equals(type) || "png".equals(type) || "jpeg".equals(type)) {
            saveAndOpen(path, "tmp." + type, data, mContext, type);
        } else {
            saveAndOpen(path, "tmp.pdf", data, mContext, type);
        }
    }

    /**
     * Shows a fresh progress dialog, then posts the form. The dialog is created and shown here, so
     * this is called from a thread with a looper, normally the UI thread.
     */
    public void postDownload(String id, Map<String, String> params, Context mContext, String optType) {
        progressDialog = createProgressDialog(mContext);
        progressDialog.show();
        postForm(id, params, optType, mContext);
    }

    /**
     * Works like postDownload but sends a GET with params in the query. The reply bytes are then
     * saved and opened.
     */
    public void getDownload(String id, Map<String, String> params, Context mContext, String optType) {
        progressDialog = createProgressDialog(mContext);
        progressDialog.show();
        getWithQuery(id, params, optType, mContext);
    }

    /**
     * 创建一个 ProgressDialog
     *
     * @param context
     * @return
     */
    public ProgressDialog createProgressDialog(Context context) {
        // Also stores the dialog in the field that the callbacks close. It is indeterminate and
        // cannot be cancelled by the user, so it stays until code closes it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在下载,请稍候");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public void saveAndOpen(File path, String fileName, byte[] data, final Context mContext, String type) {
        try {
            // AppConfig.downloadDir is appended directly to the path string. mkdir creates only
            // the last directory level.
            String fileSavePath = path.getAbsolutePath() + AppConfig.downloadDir;
            File dir = new File(fileSavePath);
            File file;
            if (!dir.exists()) {
                dir.mkdir();
            }
            file = new File(dir, fileName);
            if (file.exists()) {
                file.deleteOnExit();
            }
            // FileOutputStream truncates an existing file, so the previous tmp file is
            // overwritten. The stream is closed even if the write fails.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bos.write(data);
            } finally {
                bos.close();
            }
            String extDir;
            File nFile;
            // The path to open is rebuilt from the external storage root with the same naming rule
            // as handleDownloadedBytes. It names the file just written only when path is that
            // root.
            extDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            if ("jpg".equals(type) || "png".equals(type) || "jpeg".equals(type)) {
                extDir += (AppConfig.downloadDir + "tmp." + type);
            } else {
                extDir += (AppConfig.downloadDir + "tmp.pdf");
            }
            // The dialog is closed before openFile starts the viewer activity.
            progressDialog.cancel();
            nFile = new File(extDir);
            openFile(nFile, mContext);
        } catch (IOException e) {
            progressDialog.cancel();
            // A write failure closes the dialog and posts the toast to the main looper, because
            // this method runs on the network callback thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "文件保存异常,请重试", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
            IApplication.showTips = true;
        }
    }
}

/*
 * Downloads a file with HttpURLConnection and opens it according to its extension. startDownload
 * checks the canDownload flag and runs DownLoadTask. The task's background step clears the temp
 * and download directories and calls downloadToTemp on a new DownloadUtils. downloadToTemp records
 * the saved path in AppConfig.tempFilePath and AppConfig.downloadFilePath, and onPostExecute reads
 * that path to pick an activity or intent. canDownload is set back to true only inside
 * onPostExecute.
 */
package com.brilarix.app.addressbook.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.brilarix.app.addressbook.activity.FileActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.net.NetConstants;
import com.mob.mobapm.instrumentation.MobInstrumented;
import com.mob.mobapm.proxy.URLConnectionInstrumentation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

@MobInstrumented
public class DownloadUtils {

    /**
     * Copy buffer size in bytes for both download methods.
     */
    private static int bufferSize = 8096;
    /**
     * Blocks overlapping downloads. It is set to false when a task starts and back to true in
     * onPostExecute.
     */
    private Boolean canDownload = true;
    public static final boolean enabled = true;

    public static void testDownload(String args[]) {
        try {
            DownloadUtils downloadUtils = new DownloadUtils();
            downloadUtils.downloadEncoded(NetConstants.BASE_URL + "/emailattachment/" +
                    "0183451438653794000@移动办公-门户系统第10轮迭代列表 (自动保存的).xlsx", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void downloadEncoded(String url, String folder) {
        try {
            byte[] bytes = new byte[bufferSize];
            int read;
            HttpURLConnection conn;
            // Only the part after the last @ is URL-encoded, and its + signs become %20, e.g. x@a
            // b.xlsx becomes x@a%20b.xlsx. Without an @, lastIndexOf gives -1 and the whole url is
            // encoded.
            String u = url.substring(0, url.lastIndexOf("@") + 1) + URLEncoder.encode(url.substring(url.lastIndexOf("@") + 1, url.length()), "utf-8");
            u = u.replaceAll("\\+", "%20");
            URL target = new URL(u);
            conn = (HttpURLConnection) URLConnectionInstrumentation.openConnection(target.openConnection());
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            // Nested finally blocks release the file stream, input stream and connection; any
            // exception is only printed.
            try {
                FileOutputStream fos = new FileOutputStream(folder);
                try {
                    LogUtil.d("");
                    while ((read = bis.read(bytes)) != -1) {
                        fos.write(bytes, 0, read);
                    }
                } finally {
                    fos.close();
                }
            } finally {
                bis.close();
                conn.disconnect();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ;

    /**
     * Ignored while a download is running. The target folder is the external storage root plus
     * AppConfig.downloadDir.
     */
    public void startDownload(String url, Context context) {
        if (canDownload) {
            canDownload = false;
            String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + AppConfig.downloadDir;
            new DownLoadTask(context).execute(url, folder);
        }
    }

    /**
     * Unlike downloadEncoded, failures are rethrown as RuntimeException so that DownLoadTask can
     * report them as code 0.
     */
    public void downloadToTemp(String url, String folder) {
        try {
            byte[] bytes = new byte[bufferSize];
            int read;
            HttpURLConnection conn;
            URL target = new URL(url);
            conn = (HttpURLConnection) URLConnectionInstrumentation.openConnection(target.openConnection());
            // Sends a fixed user agent and the session cookie built from IApplication.jsessionId.
            conn.setRequestProperty("user-agent", "APP-Android");
            conn.setRequestProperty("Cookie", "JSESSIONID=" + IApplication.jsessionId);
            // Connect and read timeouts are 100 seconds each.
            conn.setConnectTimeout(100000);
            conn.setReadTimeout(100000);
            conn.connect();
            BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
            try {
            String filename = conn.getHeaderField("filename");
            Map<String, List<String>> headerFields = conn.getHeaderFields();
            // The extension comes from the last dot in the first Content-Disposition value with
            // quotes removed, e.g. attachment;filename="a.b.xlsx" gives .xlsx. Without that
            // header, or without a dot in it, the url is used instead.
            List<String> list = headerFields.get("Content-Disposition");
            String extendsFileName = "";
            if (null != list) {
                String disposition = list.get(0).replace("\"", "");
                int dot = disposition.lastIndexOf(".");
                if (dot >= 0) {
                    extendsFileName = disposition.substring(dot);
                }
            }
            if (!StringUtils.isEmpty(extendsFileName)) {
                // Every download is saved as tmp plus the extension inside folder, so each one
                // overwrites the one before.
                AppConfig.tempFilePath = folder + "tmp" + extendsFileName;
            } else {
                // If the url has no dot, lastIndexOf returns -1 and substring throws, which
                // surfaces as the RuntimeException below.
                int dot = url.lastIndexOf(".");
                extendsFileName = url.substring(dot);
                AppConfig.tempFilePath = folder + "tmp" + extendsFileName;
            }
            FileOutputStream fos = new FileOutputStream(AppConfig.tempFilePath);
            AppConfig.downloadFilePath = AppConfig.tempFilePath;
            try {
                while ((read = bis.read(bytes)) != -1) {
                    fos.write(bytes, 0, read);
                }
            } finally {
                fos.close();
            }
            } finally {
                bis.close();
                conn.disconnect();
            }


        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    ;

    /**
     * Takes the url and folder as its two parameters and returns 1 on success or 0 on failure.
     */
    class DownLoadTask extends AsyncTask<String, Integer, Integer> {

        private Context context;

        public DownLoadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected Integer doInBackground(String... strings) {
            // Both directories are emptied before each download, which removes earlier tmp files.
            FileUtils.clearDirectory(AppConfig.tempDir);
            FileUtils.clearDirectory(AppConfig.downloadDir);
            DownloadUtils tu = new DownloadUtils();
            try {
                tu.downloadToTemp(strings[0], strings[1]);
                return 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer code) {
            if (code == 0) {
                Toast.makeText(context, "文件下载异常,请重试", Toast.LENGTH_SHORT).show();
                canDownload = true;
            } else {
                Toast.makeText(context, "下载完毕", Toast.LENGTH_SHORT).show();
                Intent intent = null;
                try {
                        // Office documents and PDFs go to FileActivity through AppConfig.fileUri.
                        // Text and image files get intents from EmployeeCodeUtil. Any other
                        // extension only shows a toast.
                        if (AppConfig.tempFilePath.endsWith(".doc") || AppConfig.tempFilePath.endsWith(".docx") || AppConfig.tempFilePath.endsWith(".xls") || AppConfig.tempFilePath.endsWith(".xlsx") || AppConfig.tempFilePath.endsWith(".ppt") || AppConfig.tempFilePath.endsWith(".pptx") || AppConfig.tempFilePath.endsWith(".pdf")) {
                            AppConfig.fileUri = Uri.fromFile(new File(AppConfig.tempFilePath));
                            intent = new Intent(context, FileActivity.class);
                            intent.putExtra("loginValid", true);
                        } else if (AppConfig.tempFilePath.endsWith(".txt")) {
                            intent = EmployeeCodeUtil.getTextFileIntent(AppConfig.tempFilePath, false);
                        } else if (AppConfig.tempFilePath.endsWith(".jpg") || AppConfig.tempFilePath.endsWith(".png") || AppConfig.tempFilePath.endsWith(".jpeg") || AppConfig.tempFilePath.endsWith(".gif")) {
                            intent = EmployeeCodeUtil.getImageFileIntent(AppConfig.tempFilePath);
                        } else {
                            ToastAlone.show(context, "对不起，您的文件格式暂时不支持", Toast.LENGTH_LONG);
                        }
                    // canDownload is released whether or not a viewer is started.
                    if (intent != null) {
                        canDownload = true;
                        context.startActivity(intent);
                    } else {
                        canDownload = true;
                    }
                } catch (Exception e) {
                    // If opening fails, both directories are cleared.
                    FileUtils.clearDirectory(AppConfig.downloadDir);
                    FileUtils.clearDirectory(AppConfig.tempDir);
                    e.printStackTrace();
                }
            }
        }
    }
}

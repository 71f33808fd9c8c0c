/*
 * Helpers for files on external storage: making folders and files under a root path, deleting a
 * whole tree, emptying a folder, turning a Uri into a file path, reporting free space in MB,
 * reading text or bytes, and copying a stream into a file. rootDir is a static field that each
 * constructor call overwrites. So createDir, createFile, deleteInRootDir and writeStreamToFile all
 * resolve names against the path stored by the most recent FileUtils construction. The static
 * methods don't read rootDir, and clearDirectory works out the storage root itself.
 * writeStreamToFile reports progress on every chunk without checking the listener, so
 * setProgressListener has to be called first.
 */
package com.brilarix.app.addressbook.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * ClassName:FileUtils
 */
public class FileUtils {
    /**
     * Static, so every instance shares it. It ends with a slash, and names are appended to it with
     * no separator added.
     */
    private static String rootDir;
    /**
     * Gets the progress reports from writeStreamToFile.
     */
    private DialogOption progressListener;
    /**
     * writeStreamToFile always passes 1 for what, a percentage for progress and null for message.
     */
    public interface DialogOption {
        void showData(int what, int progress, String message);
    }

    public FileUtils() {
        // Each new instance resets the shared root for all existing instances as well.
        rootDir = Environment.getExternalStorageDirectory() + "/";
    }

    //创建文件夹
    private File createDir(String folderName) {
        // mkdir creates only the last path level, so any parent folders must already exist. Its
        // result is ignored, so a folder that already exists is returned unchanged.
        File dir = new File(rootDir + folderName);
        dir.mkdir();
        return dir;
    }

    // 在SD卡上创建文件
    private File createFile(String fileName) throws IOException {
        // fileName may carry a folder prefix, as writeStreamToFile passes folderName + fileName.
        // createNewFile leaves an existing file untouched, and its boolean result is ignored.
        File file = new File(rootDir + fileName);
        file.createNewFile();
        return file;
    }


    /**
     * 清空文件夹
     */
    public static boolean deleteRecursively(String path) {

        // Deletes depth first: plain files go one by one, subdirectories recurse, and the
        // directory itself is deleted last, because File.delete fails on a non-empty directory. A
        // path that is not a directory, including one that does not exist, takes the first branch.
        // The result is false only when an exception is thrown; a delete that returns false still
        // ends in true.
        try {
            File f = new File(path);
            if (!f.isDirectory()) {
                System.out.println("1");
                f.delete();
            } else if (f.isDirectory()) {
                System.out.println("2");
                // listFiles gives null when the directory cannot be listed. The loop then throws,
                // the catch runs, and the method returns false.
                File[] files = f.listFiles();
                for (int i = 0; i < files.length; i++) {
                    File dir = files[i];
                    if (!dir.isDirectory()) {
                        System.out.println("相对路径=" + dir.getPath());
                        System.out.println("绝对路径=" + dir.getAbsolutePath());
                        System.out.println("文件全名=" + dir.getName());
                        dir.delete();
                        System.out.println("删除文件成功");
                    } else if (dir.isDirectory()) {
                        // The recursive result is ignored, so a failure deep in a subtree does not
                        // change this call's return value.
                        deleteRecursively(files[i].getPath());
                    }
                }
                f.delete();// 循环结束后目录已为空，再删除目录本身
            }
        } catch (Exception e) {
            System.out.println("deletefile()   Exception:" + e.getMessage());
            return false;
        }
        return true;
    }
    /**
     * dir is appended directly to the absolute storage root, so it needs a leading slash; for
     * example "/app/cache" becomes "<root>/app/cache". Only direct children are deleted, so a
     * subfolder that still has content remains. Returns true when the folder is missing, and false
     * only on an exception.
     */
    public static boolean clearDirectory(String dir) {
        try {
            String str = Environment.getExternalStorageDirectory().getAbsolutePath() + dir;
            File file = new File(str);
            if (file.exists()) {
                for (File f : file.listFiles()) {
                    f.delete();
                }

            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 文件是否存在
     */
    public static boolean isValidFile(File file) {
        // A null reference, a missing path or a directory all give false.
        return (null != file && file.exists() && file.isFile());
    }

    /**
     * 获取文件真实地址
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        // A missing scheme or the file scheme uses the Uri's own path. The content scheme reads
        // the MediaStore image DATA column from the first row. Any other scheme leaves path null
        // and goes to the fallback below.
        if (null == uri)
            return null;

        String path = null;
        final String scheme = uri.getScheme();
        if (scheme == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }

        // Fallback: takes everything from the last slash of the Uri on, keeping the slash, so
        // ".../y/img.jpg" gives "/img.jpg". It looks for that name in the public Pictures folder.
        // If the name is not there, it returns the same name under the app's own external Pictures
        // folder without checking that the file exists.
        if (TextUtils.isEmpty(path) && uri != null) {
            String uriString = uri.toString();
            int index = uriString.lastIndexOf("/");
            String imageName = uriString.substring(index);

            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File file = new File(storageDir, imageName);
            if (file.exists()) {
                return file.getAbsolutePath();
            }
            storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            file = new File(storageDir, imageName);

            path = file.getAbsolutePath();
        }

        return path;
    }

    /**
     * 获取SDCARD可用存储空间大小(MB)
     */
    public static long getAvailableSize() {
        // Free MB = available blocks × block size, divided by 1024 twice with integer division.
        // For example, 3000 blocks of 4096 bytes is 12,288,000 bytes, which is 12,000 KB and then
        // 11 MB, because 11.7 is truncated. Both factors are long, so the product does not
        // overflow an int.
        StatFs fileStats = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = fileStats.getBlockSize();
        long availableBlocks = fileStats.getAvailableBlocks();
        return availableBlocks * blockSize / 1024 / 1024;
    }

    /**
     * Returns null for an invalid file or when reading throws IOException. The finally block
     * closes the stream whether or not reading succeeded.
     */
    public static String readFileToString(File file) {
        if (true == isValidFile(file)) {
            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                return IoUtils.readToString(is);
            } catch (IOException t) {
                t.printStackTrace();
            } finally {
                IoUtils.closeQuietly(is);
            }
        }

        return null;
    }

    /**
     * 读取文件内容
     */
    public static String readFile(String path) {
        // A null or empty path returns null without touching the file system.
        String cont = null;
        if (TextUtils.isEmpty(path)) {
            return cont;
        }
        cont = readFileToString(new File(path));
        return cont;
    }

    /**
     * 读取utf-8格式的文件内容
     */
    public static String readUtf8File(String path) {
        // Decodes explicitly as UTF-8 rather than with the platform default charset, one char at a
        // time into a StringBuffer. Returns null on any IOException, including a missing file.
        FileReader reader = null;
        Reader reader2 = null;
        try {
            InputStream insmap = null;
            String encoding = "utf-8";
            File file = new File(path);
            reader = new FileReader(file);
            // 读取文件的内容到输入流
            insmap = new FileInputStream(file);
            reader2 = new InputStreamReader(insmap, encoding);
            StringBuffer sb = new StringBuffer();
            int ch;
            while ((ch = reader2.read()) != -1) {
                sb.append((char) ch);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Closing the InputStreamReader also closes the FileInputStream it wraps.
                if (reader2 != null) {
                    reader2.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 读取返回内容转为字节数组
     */
    public static byte[] readStreamBytes(InputStream inputStream)
            throws Exception {
        // Copies in 1 KB chunks until read returns -1, then closes both streams, so the caller's
        // stream cannot be used afterwards. Read exceptions propagate to the caller.
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();
        outStream.close();
        inputStream.close();
        return data;
    }

    /**
     * Resolves the name against the shared rootDir and returns false when nothing was deleted.
     */
    boolean deleteInRootDir(String fileName) {
        File file = new File(rootDir + fileName);
        return file.delete();
    }
    /**
     * 获取根目录
     */
    public String getRootDir() {
        return rootDir;
    }
    /**
     * Has to be called before writeStreamToFile.
     */
    public void setProgressListener(DialogOption progressListener) {
        this.progressListener = progressListener;
    }
    /**
     * Creates folderName under rootDir, then the file at folderName + fileName, so one of the two
     * must supply the slash between them. On a copy error the partly written File is still
     * returned. The result is null only if an exception comes before the file is created.
     */
    File writeStreamToFile(String folderName, String fileName, InputStream is, int filesize) {
        FileOutputStream fos = null;
        File file = null;
        try {
            createDir(folderName);
            file = createFile(folderName + fileName);
            fos = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int n = 0;
            float fl = 0;
            while ((n = is.read(buf)) != -1) {
                fos.write(buf, 0, n);
                // Percent = bytes so far × 100 / filesize. For example, after three 1024-byte
                // chunks of a 4096-byte file, 3072 × 100 / 4096 = 75. fl is a float, so large
                // files don't overflow int. A filesize of 0 gives infinity, which the int cast
                // turns into Integer.MAX_VALUE.
                fl += n;
                //当前进度
                progressListener.showData(1, (int) (fl * 100 / filesize), null);

            }
            // Pushes buffered bytes out before the finally block closes the stream.
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }
}

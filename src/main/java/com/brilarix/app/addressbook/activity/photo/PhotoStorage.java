/*
 * Saves, checks and deletes picture files on external storage, mostly under the Pictures folder
 * held in picturesDir. The three Bitmap save methods compress to JPEG at quality 90 after ensuring
 * picturesDir exists through makeDirectory(""). They share the single static outputStream field
 * across calls. saveImageBytes writes raw bytes to a MyImg folder instead. saveBitmapAndScan also
 * asks the media scanner to index the new file.
 */
package com.brilarix.app.addressbook.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoStorage {
    public static final int compressQuality = 90;
    private static FileOutputStream outputStream;
    /**
     * The path ends with a slash so that callers can append a file name directly.
     */
    public static String picturesDir = Environment.getExternalStorageDirectory() + "/Pictures/";

    /**
     * mkdir creates only the last level, so the parent of picturesDir must already exist. Its
     * result is ignored, so the same File comes back whether the folder was made, already existed
     * or could not be created.
     */
    public static File makeDirectory(String fileName) throws IOException {
        File destDir = new File(picturesDir + fileName);
        destDir.mkdir();
        return destDir;
    }

    /**
     * Deletes only regular files inside picturesDir; a folder or a missing name is left alone, and
     * the outcome is not reported.
     */
    public static void deleteFile(String fileName) {
        File destFile = new File(picturesDir + fileName);
        if (destFile.isFile() && destFile.exists()) {
            destFile.delete();
        }
    }

    public static void clearPictureDir() {
        clearDir(new File(picturesDir));
    }

    /**
     * Empties the directory depth first, deleting files and descending into subfolders, then
     * deletes the directory itself. clearPictureDir therefore removes picturesDir too, and later
     * saves rely on makeDirectory to recreate it.
     */
    private static void clearDir(File appFile) {
        if (!appFile.exists() || !appFile.isDirectory()) {
            return;
        }
        // listFiles returns null when the directory cannot be listed, and then nothing is deleted.
        File[] files = appFile.listFiles();
        if (files != null) {
            if (files == null) {
                throw new IllegalStateException("...");
            }
            for (File f : files) {
                if (f == null) {
                    return;
                }
                if (f.isFile()) {
                    f.delete();
                } else if (f.isDirectory()) {
                    clearDir(f);
                }
            }
            appFile.delete();
        }
    }

    /**
     * Takes a full path, unlike the helpers that resolve names against picturesDir; any exception
     * during the check counts as absent.
     */
    public static boolean fileExists (String fileName) {
        try {
            File f=new File(fileName);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Looks for packageName under the app's "quamevo" external files directory, in app_package.
     */
    public static boolean appPackageExists (Context context, @NonNull String packageName) {
        String path;
        // getExternalFilesDir returns null when shared storage is unavailable, and then no package
        // path is built.
        File file = context.getExternalFilesDir("quamevo");
        if (file == null) {
            path = "";
        } else {
            path = file.getAbsolutePath() + "/app_package/" + packageName;
        }
        File packageFile = new File(path);
        return packageFile.exists();
    }

    /**
     * Reports only existence, so a folder of that name counts as present.
     */
    public static boolean pictureExists(String fileName) {
        File picfile = new File(picturesDir + fileName);
        picfile.isFile();
        return picfile.exists();
    }

    /**
     * Replaces any existing picName.jpg. I/O failures are printed and swallowed, so the caller
     * gets no signal that the save failed.
     */
    public static void saveBitmap(Bitmap bm, String picName) {
        try {
            if (!pictureExists("")) {
                makeDirectory("");
            }
            File f = new File(picturesDir, picName + ".jpg");
            if (f.exists()) {
                f.delete();
            }
            outputStream = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Unlike saveBitmap, this keeps an existing picName.jpg and returns silently without a toast;
     * the toast appears only after a completed write.
     */
    public static void saveBitmapWithToast(Context context,Bitmap bm, String picName) {
        try {
            File f = new File(picturesDir, picName + ".jpg");
            if (f.exists()) {
                return;
            }else{
                makeDirectory("");
                outputStream = new FileOutputStream(f);
                bm.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.flush();
                outputStream.close();
                Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Writes to folder/fileName exactly as given, with no .jpg appended, and keeps any existing
     * file. ACTION_MEDIA_SCANNER_SCAN_FILE is broadcast only after a write so that gallery apps
     * index the new image.
     */
    public static void saveBitmapAndScan (Context context, Bitmap bm, String folder, String fileName, boolean showToast){
        try {
            File f = new File(folder, fileName);
            if (f.exists()) {
                return;
            }else{
                makeDirectory("");
                outputStream = new FileOutputStream(f);
                bm.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.flush();
                outputStream.close();
                if (showToast) {
                    Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
                }
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(f.getPath()))));
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /*保存文件，设置文件名*/
    public static void saveImageBytes (Context context, String fileName, byte[] bytes) {
        // MEDIA_MOUNTED means the storage is readable and writable; otherwise a toast asks the
        // user to check the SD card.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            FileOutputStream stream = null;
            /*创建一个目录来保存文件*/
            String saveFilePath = "";
            try {
                // getCanonicalPath can throw IOException, which the catch below treats like a
                // failed write.
                saveFilePath = Environment.getExternalStorageDirectory()
                        .getCanonicalPath()+"/MyImg";
                File file = new File(saveFilePath);
                if (!file.exists()) {
                    file.mkdirs();//如果不存在目录，先创建一个目录
                }
                String fineName = saveFilePath+"/"+fileName;  //文件名字
                stream = new FileOutputStream(fineName);
                stream.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the stream whether or not the write succeeded.
                try {
                    if (stream != null) {
                        stream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(context, "请检查SD卡是否可用", Toast.LENGTH_SHORT).show();
        }
    }


}

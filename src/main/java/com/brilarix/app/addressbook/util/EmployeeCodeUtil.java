/*
 * Small helpers for URL-encoding text as UTF-8, reading trimmed EditText text, and building
 * ACTION_VIEW intents that hand a text file, a text URL or an image file to another app.
 */
package com.brilarix.app.addressbook.util;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 工号等参数编码, 输入框文字, 打开文件的 Intent
 */
public class EmployeeCodeUtil {
    /** 编码为可放进 URL 的形式 */
    public static String encode(String text) {
        try {
            // Null becomes an empty string before encoding, and form encoding turns a space into
            // '+'.
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** 打开文本文件; paramBoolean 为 true 时 path 是网址 */
    public static Intent getTextFileIntent(String path, boolean paramBoolean) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the returned intent be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When paramBoolean is false, path is a local path wrapped as a file URI; when it is true,
        // path is parsed as given.
        Uri uri = paramBoolean ? Uri.parse(path) : Uri.fromFile(new File(path));
        intent.setDataAndType(uri, "text/plain");
        return intent;
    }

    public static Intent getImageFileIntent(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        return intent;
    }
}

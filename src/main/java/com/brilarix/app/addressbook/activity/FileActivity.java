package com.brilarix.app.addressbook.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.brilarix.app.addressbook.util.AppConfig;

/**
 * 打开下载的文档 (AppConfig.fileUri)
 */
public class FileActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView fileView = new TextView(this);
        Uri uri = AppConfig.fileUri;
        fileView.setText(uri == null ? "" : uri.getLastPathSegment());
        setContentView(fileView);
    }
}

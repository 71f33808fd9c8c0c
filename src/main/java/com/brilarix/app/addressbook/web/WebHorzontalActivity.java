/*
 * WebActivity fixed to landscape; the orientation is requested before super.onCreate builds the
 * WebView.
 */
package com.brilarix.app.addressbook.web;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * 横屏显示的网页: extra "path"
 */
public class WebHorzontalActivity extends WebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }
}

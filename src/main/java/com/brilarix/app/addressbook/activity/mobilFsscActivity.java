/*
 * Adds file picking to a TemplateActivity web page. onCreate builds a FileChooserClient bound to
 * this activity and its webView, and installs it as the WebChromeClient. onActivityResult routes
 * each result back to that client: RESULT_OK goes to handleResult with the request code and data,
 * and any other code goes to cancel. The chooser is created in onCreate, before any activity
 * result can arrive, and onActivityResult relies on it being set.
 */
package com.brilarix.app.addressbook.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.quamevo.wms.ui.web.FileChooserClient;

public class mobilFsscActivity extends TemplateActivity {

    /**
     * Set once in onCreate, it serves both as the WebChromeClient and as the receiver of activity
     * results.
     */
    private FileChooserClient fileChooser;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Calls the base class's superOnActivityResult instead of super.onActivityResult, which is
        // why the MissingSuperCall lint check is suppressed.
        super.superOnActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            fileChooser.handleResult(requestCode, data);
        } else {
            // Any result code other than RESULT_OK, including RESULT_CANCELED, ends here, and the
            // data intent is ignored.
            fileChooser.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.mobilFsscActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, which must already have set up webView. setWebChromeClient
        // replaces any chrome client set earlier.
        fileChooser = new FileChooserClient(this, webView);
        webView.setWebChromeClient(fileChooser);

        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.mobilFsscActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {

        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.mobilFsscActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.mobilFsscActivity", "onRestart", false);
    }

    @Override
    public void onResume() {

        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.mobilFsscActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.mobilFsscActivity", "onResume", false);
    }

    @Override
    public void onStart() {

        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.mobilFsscActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.mobilFsscActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.mobilFsscActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}

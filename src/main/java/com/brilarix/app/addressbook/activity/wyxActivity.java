/*
 * Inherits all screen behaviour from TempActivity, not TemplateActivity, and only wraps its
 * lifecycle callbacks with ActivityAgent trace calls. onCreate, onRestart, onResume and onStart
 * each send a start marker (true) before calling the base class and an end marker (false) after
 * it.
 */
package com.brilarix.app.addressbook.activity;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;

public class wyxActivity extends TempActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The class name is a literal string, so renaming or moving the class leaves this value
        // stale.
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.wyxActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.wyxActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.wyxActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.wyxActivity", "onRestart", false);
    }

    @Override
    public void onResume() {

        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.wyxActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.wyxActivity", "onResume", false);
    }

    @Override
    public void onStart() {

        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.wyxActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.wyxActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only a start marker is sent for focus changes, and hasFocus is passed on unchanged.
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.wyxActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}

/*
 * Keeps all screen behaviour in TemplateActivity and only wraps its lifecycle callbacks with
 * ActivityAgent trace calls. onCreate, onRestart, onResume and onStart each send a start marker
 * (true) before delegating to the base class and an end marker (false) after it, so each traced
 * span covers exactly the base work.
 */
package com.brilarix.app.addressbook.activity;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;

public class kqzzActivity extends TemplateActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

            // The class name is a literal string that is not tied to the class, so renaming or
            // moving it leaves this string stale.
            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.kqzzActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.kqzzActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {

            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.kqzzActivity", "onRestart", true);
        super.onRestart();
            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.kqzzActivity", "onRestart", false);
    }

    @Override
    public void onResume() {

            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.kqzzActivity", "onResume", true);
        super.onResume();
            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.kqzzActivity", "onResume", false);
    }

    @Override
    public void onStart() {

            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.kqzzActivity", "onStart", true);
        super.onStart();
            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.kqzzActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
            // Only a start marker is sent for focus changes, and hasFocus is passed to the base
            // class unchanged.
            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.kqzzActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}

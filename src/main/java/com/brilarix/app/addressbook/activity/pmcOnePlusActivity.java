/*
 * Inherits all screen behaviour from FOODNoHeadActivity and only surrounds its lifecycle callbacks
 * with ActivityAgent trace calls. onCreate, onRestart, onResume and onStart each send a start
 * marker (true) before calling the base class and an end marker (false) after it.
 */
package com.brilarix.app.addressbook.activity;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;

/**
 * Adds no fields or behaviour of its own, so changing how this screen works means changing
 * FOODNoHeadActivity.
 */
public class pmcOnePlusActivity extends FOODNoHeadActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.pmcOnePlusActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.pmcOnePlusActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {

            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.pmcOnePlusActivity", "onRestart", true);
        super.onRestart();
            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.pmcOnePlusActivity", "onRestart", false);
    }

    @Override
    public void onResume() {

            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.pmcOnePlusActivity", "onResume", true);
        super.onResume();
            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.pmcOnePlusActivity", "onResume", false);
    }

    @Override
    public void onStart() {

            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.pmcOnePlusActivity", "onStart", true);
        super.onStart();
            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.pmcOnePlusActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
            // Only a start marker is sent for focus changes, and hasFocus is passed to the base
            // class unchanged.
            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.pmcOnePlusActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}

/*
 * Wraps TemplateActivity with a coloured status bar and registers each live instance in the static
 * actyStack. onCreate pushes the activity after the base setup and then styles the status bar, and
 * onDestroy removes it. The stack therefore holds the instances that are created and not yet
 * destroyed, with the oldest at the bottom.
 */
package com.brilarix.app.addressbook.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.brilarix.app.addressbook.bangMotion.BarUtil;

import java.util.Stack;

public class moveuapActivity extends TemplateActivity {
    private void initStatusBar() {
        // The colour "#126DEE" and the false flag are passed straight to
        // BarUtil.setStatusBarStyle.
        BarUtil.setStatusBarStyle(this, false, Color.parseColor("#126DEE"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.moveuapActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // add appends to the top of the stack, so the newest instance is last.
        actyStack.add(this);
        initStatusBar();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.moveuapActivity", "onCreate", false);
    }

    /**
     * This is static and shared by all instances. It keeps a strong reference to each activity
     * until its onDestroy runs, and other code can read it to reach open instances. Stack extends
     * Vector, so single calls are synchronized.
     */
    public static Stack<FragmentActivity> actyStack = new Stack<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // remove(Object) drops this instance wherever it sits, not only at the top, so instances
        // destroyed out of order are still removed.
        actyStack.remove(this);
    }

    @Override
    public void onRestart() {

        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.moveuapActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.moveuapActivity", "onRestart", false);
    }

    @Override
    public void onResume() {


        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.moveuapActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.moveuapActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.moveuapActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.moveuapActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.moveuapActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}

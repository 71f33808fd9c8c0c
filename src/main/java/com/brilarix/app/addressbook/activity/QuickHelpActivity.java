/*
 * Shows the quick help screen by loading its static layout on creation; it reads no intent data
 * and has no behaviour of its own.
 */
package com.brilarix.app.addressbook.activity;

import android.os.Bundle;

import com.brilarix.app.addressbook.R;

/**
 * 使用技巧
 */
public class QuickHelpActivity extends BasicActivity {

    // region Override

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_help);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // endregion

}

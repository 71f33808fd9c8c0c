// Stand-in for the ByteDance AppLog click tracker: records nothing.
package com.bytedance.applog.tracker;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.SeekBar;

/**
 * Every method ignores its arguments and nothing is recorded, unlike the AppLog tracker.
 */
public class Tracker {
    public static void onClick(View view) {
    }

    public static void onClick(DialogInterface dialog, int which) {
    }

    public static void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onStopTrackingTouch(SeekBar seekBar) {
    }

    public static void onCheckedChanged(CompoundButton button, boolean isChecked) {
    }

    public static void onFocusChange(View view, boolean hasFocus) {
    }
}

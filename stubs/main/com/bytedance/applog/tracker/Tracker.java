// Stand-in for the ByteDance AppLog click tracker: records nothing.
package com.bytedance.applog.tracker;

import android.content.DialogInterface;
import android.view.View;

public class Tracker {
    public static void onClick(View view) {
    }

    public static void onClick(DialogInterface dialog, int which) {
    }
}

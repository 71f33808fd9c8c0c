package com.brilarix.app.addressbook.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brilarix.app.addressbook.app.IApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 界面线程工具
 */
public class UiUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return IApplication.getContext();
    }

    public static void runOnUiThread(Function0<Unit> task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.invoke();
        } else {
            MAIN.post(task::invoke);
        }
    }
}

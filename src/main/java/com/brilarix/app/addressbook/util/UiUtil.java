/*
 * Static helpers for UI work that share one main-thread Handler: running or delaying tasks on the
 * main thread, inflating views from the current context, listing open activities, opening
 * activities with a data object, checking whether a package is installed, and converting a
 * coordinate pair. Context lookups go through GlobalKt.currentActivity and fall back to the
 * application context, so callers need no Activity reference.
 */
package com.brilarix.app.addressbook.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brilarix.app.addressbook.app.IApplication;
import com.jalnotix.base.global.GlobalKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 界面线程、页面跳转等工具
 */
public class UiUtil {
    /**
     * Created once on the main looper; every post and postDelayed in this class goes through it,
     * so the tasks always run on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** 当前页面, 没有页面时为 Application */
    public static Context getContext() {
        Activity activity = GlobalKt.currentActivity();
        return activity != null ? activity : IApplication.getContext();
    }

    public static void runOnUiThread(Function0<Unit> task) {
        // Already on the main thread, the task runs right away and finishes before this method
        // returns; from any other thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.invoke();
        } else {
            MAIN.post(task::invoke);
        }
    }

    public static void postDelayed(long delayMillis, Runnable task) {
        // Always queued, even when called on the main thread, so a delay of 0 still runs only
        // after the current message finishes.
        MAIN.postDelayed(task, delayMillis);
    }

    public static View inflate(int layoutId) {
        // With a null parent, the layout root's layout_ attributes are not applied until the
        // caller adds the view to a parent.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    public static View inflateView(int layoutId) {
        return inflate(layoutId);
    }

    public static Activity getTopActivity() {
        return GlobalKt.currentActivity();
    }

    /** 已打开的页面, 先打开的在前 */
    public static List<FragmentActivity> getActivities() {
        List<FragmentActivity> list = new ArrayList<>();
        // Entries that are not FragmentActivity are dropped, and the rest keep the order they have
        // in GlobalKt.activities().
        for (Activity activity : GlobalKt.activities()) {
            if (activity instanceof FragmentActivity) {
                list.add((FragmentActivity) activity);
            }
        }
        return list;
    }

    public static void startActivity(Class<? extends Activity> cls) {
        startActivity(cls, null);
    }

    /** 打开页面并交给它数据, 页面用 getParams 取 */
    public static void startActivity(Class<? extends Activity> cls, Object data) {
        GlobalKt.startActivity(cls, data);
    }

    public static void startActivity(Context context, Class<? extends Activity> cls, Object data) {
        GlobalKt.startActivity(cls, data);
    }

    public static Object getParams(Class<?> cls) {
        return GlobalKt.getData(cls);
    }

    public static void hideKeyboard(Activity activity) {
        // The keyboard is hidden through the focused view, so nothing happens without one.
        if (activity != null && activity.getCurrentFocus() != null) {
            KeyBoardUtil.hideKeyboard(activity, activity.getCurrentFocus());
        }
    }

    public static boolean isAlipayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    public static boolean isWeixinInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not found, which
            // becomes false; any other exception propagates.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 高德(火星)坐标转百度坐标, 返回 {经度, 纬度} */
    public static double[] toBaiduCoordinate(double lon, double lat) {
        // Moves the point to polar form, nudges the radius and angle by small sine and cosine
        // terms of the scaled coordinates, then converts back and adds fixed offsets. Example: lon
        // 0 and lat 0 give z 0 and theta 0.000003, so the result is {0.0065, 0.006}.
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * xPi);
        return new double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }

    public static double[] convertCoordinate(double lat, double lon) {
        // Takes latitude first but passes the values on swapped, so the returned array is still
        // {longitude, latitude}.
        return toBaiduCoordinate(lon, lat);
    }
}

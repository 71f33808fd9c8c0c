/*
 * Checks and requests runtime permissions, and shows dialogs that send the user to system
 * settings. The overlay permission is decided by SDK level: it counts as granted below KITKAT, is
 * read through AppOpsManager by reflection before M, and from M on comes from
 * Settings.canDrawOverlays with an app-ops fallback. The request helpers check first and call
 * ActivityCompat.requestPermissions only when something is missing. Results come back to the
 * activity's onRequestPermissionsResult under request code 0 or REQUEST_CODE.
 */
package com.brilarix.app.addressbook.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.applog.tracker.Tracker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PermissionsUtils {


	/**
	 * 通过反射调用 AppOpsManager.checkOp 检查悬浮窗(op 24)权限是否被允许
	 */
	public static boolean isOverlayAllowedByOps(Context context) {
		// Any reflection or invocation error, such as checkOp being absent on the device, yields
		// false instead of an exception.
		try {
			Object object = context.getSystemService(Context.APP_OPS_SERVICE);
			if (object == null) {
				return false;
			}
			Class cls = object.getClass();
			Class[] paramTypes = new Class[3];
			paramTypes[0] = Integer.TYPE;
			paramTypes[1] = Integer.TYPE;
			paramTypes[2] = String.class;
			Method method = cls.getMethod("checkOp", paramTypes);
			if (method == null) {
				return false;
			}
			Object[] args = new Object[3];
			// 24: 悬浮窗权限对应的 op
			args[0] = Integer.valueOf(24);
			// Outside a binder call, Binder.getCallingUid returns this process's own uid.
			args[1] = Integer.valueOf(Binder.getCallingUid());
			args[2] = context.getPackageName();
			int mode = ((Integer) method.invoke(object, args)).intValue();
			// Only MODE_ALLOWED counts as allowed; MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all
			// give false.
			return mode == AppOpsManager.MODE_ALLOWED;
		} catch (Exception ex) {
			return false;
		}

	}

	public static boolean canDrawOverlays(Context context) {
		// Below KITKAT no app-ops check is made, and overlays are treated as allowed.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return true;
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			try {
				// Before M, both the service name and the MODE_ALLOWED value are read by
				// reflection from Context and AppOpsManager. checkOp is then invoked the same way
				// as in isOverlayAllowedByOps.
				Class cls = Class.forName("android.content.Context");
				Field opsServiceField = cls.getDeclaredField("APP_OPS_SERVICE");
				opsServiceField.setAccessible(true);
				Object fieldValue = opsServiceField.get(cls);
				if (!(fieldValue instanceof String)) {
					return false;
				}
				String serviceName = (String) fieldValue;
				Object appOps = cls.getMethod("getSystemService", String.class).invoke(context, serviceName);
				cls = Class.forName("android.app.AppOpsManager");
				Field modeAllowedField = cls.getDeclaredField("MODE_ALLOWED");
				modeAllowedField.setAccessible(true);
				Method checkOpMethod = cls.getMethod("checkOp", new Class[] { Integer.TYPE, Integer.TYPE, String.class });
				int mode = ((Integer) checkOpMethod.invoke(appOps,
						new Object[] { Integer.valueOf(24), Integer.valueOf(Binder.getCallingUid()), context.getPackageName() }))
						.intValue();
				// The mode must equal the MODE_ALLOWED value read at run time; any exception along
				// the way returns false.
				return mode == modeAllowedField.getInt(cls);
			} catch (Exception ex) {
				return false;
			}

		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			// From API 23 Settings.canDrawOverlays is asked first, then the op is checked by its
			// string name. Only MODE_ALLOWED counts as allowed.
			if (Settings.canDrawOverlays(context))
				return true;
			AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			if (appOpsMgr == null)
				return false;
			// Uses the app's own uid from Process.myUid. checkOpNoThrow reports a denied op as a
			// mode value instead of throwing.
			int mode = appOpsMgr.checkOpNoThrow("android:system_alert_window", Process.myUid(), context.getPackageName());
			return mode == AppOpsManager.MODE_ALLOWED;
		} else {
			return Settings.canDrawOverlays(context);
		}
	}

	/**
	 * When the user taps the positive button, Tracker.onClick records the tap first, and then this
	 * app's details page opens in system settings. The negative button only closes the dialog.
	 */
	private void showPermissionDialog(final Activity activity) {
		new AlertDialog.Builder(activity).setMessage("需要开启权限才能使用此功能，否则无法正常使用").setPositiveButton("设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				Tracker.onClick(dialogInterface, i);
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
				intent.setData(uri);
				activity.startActivity(intent);
			}
		}).setNegativeButton("取消", null).create().show();
	}

	/**
	 * Only GPS_PROVIDER is checked: if it is on, no dialog is shown, even if other location
	 * providers are off.
	 */
	public static void showLocationSettingsDialog(final Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// 判断GPS模块是否开启，未开启则提示用户去设置
		if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

			// setCancelable(false) means back or an outside tap cannot close the dialog, so the
			// user must choose one of its two buttons.
			new AlertDialog.Builder(context).setTitle("提示").setMessage("同事你好，定位服务未开启，请进入系统设置，并允许移动办公使用定位服务").setPositiveButton("去设置", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Tracker.onClick(dialog, which);
					// 转到手机设置界面，用户设置GPS
					dialog.dismiss();
					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS); // 打开定位服务设置页
					context.startActivity(intent);
				}
			}).setNegativeButton("取消", null).setCancelable(false).create().show();
		}
	}

	/**
	 * 手机信息
	 * @param activity
	 */
	public static void requestPhoneState(Activity activity) {
		// Checks through PackageManager.checkPermission for this package. Request code 0 is shared
		// with requestRecordAudio, so a result handler cannot tell the two requests apart by code
		// alone.
		int hasPermission = activity.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, activity.getPackageName());
		boolean granted = hasPermission == PackageManager.PERMISSION_GRANTED;
		if (!granted) {
			ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.READ_PHONE_STATE }, 0);
		}
	}

	/**
	 * Shared by requestPhoneAndCallLog and requestStoragePermissions, so their results arrive
	 * under the same code.
	 */
	private static final int REQUEST_CODE = 1;
	/**
	 * 手机通话记录
	 */
	private static String[] phonePermissions = { Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG };

	/**
	 * 手机通话记录
	 * @param activity
	 */
	public static void requestPhoneAndCallLog(Activity activity) {
		int hasPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
		int hasPermission2 = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALL_LOG);
		// Granted only when both permissions are granted; if either is missing, both are requested
		// together under REQUEST_CODE.
		boolean granted = hasPermission == PackageManager.PERMISSION_GRANTED && hasPermission2 == PackageManager.PERMISSION_GRANTED;
		if (!granted) {
			ActivityCompat.requestPermissions(activity, phonePermissions, REQUEST_CODE);
		}
	}

	/**
	 * 录音权限	 */
	public static void requestRecordAudio(Activity activity) {
		int hasPermission = activity.getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, activity.getPackageName());
		boolean granted = hasPermission == PackageManager.PERMISSION_GRANTED;
		if (!granted) {
			ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.RECORD_AUDIO }, 0);
		}
	}

	private static String[] storagePermissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
	/**
	 * 内存读写权限 
	 */
	public static void requestStoragePermissions(Activity activity) {
		int hasWritePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int hasReadPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
		// Same rule as the phone and call-log check: unless both read and write are granted, both
		// are requested under REQUEST_CODE.
		boolean granted = hasWritePermission == PackageManager.PERMISSION_GRANTED && hasReadPermission == PackageManager.PERMISSION_GRANTED;
		if (!granted) {
			ActivityCompat.requestPermissions(activity, storagePermissions, REQUEST_CODE);
		}
	}
}

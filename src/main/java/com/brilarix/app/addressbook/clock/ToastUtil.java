/*
 * Shows short, centered toasts with a custom inflated layout. One static toast is kept so that
 * each new message cancels the one still showing. Null or empty text is replaced by a fixed
 * fallback, and any failure is logged instead of thrown.
 */
package com.brilarix.app.addressbook.clock;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brilarix.app.addressbook.R;
import app.log.error.ErrorLogger;

/**
 * 吐司工具类 定制
 *
 */

public class ToastUtil {

	private static Toast toast;

	public static void showToast(Context context, String msg) {
		try {
			if (msg == null || msg.isEmpty()) {
				msg = "提示信息为空";
			}

			if (toast != null)
				toast.cancel();
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			View v = LayoutInflater.from(context).inflate(R.layout.view_toast,
					null, false);
			// The layout's root view must be a TextView; otherwise the cast throws and the catch
			// below logs it.
			TextView tv = (TextView) v;
			tv.setText(msg);
			toast.setView(v);

			toast.show();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
}

/*
 * Static helpers that toggle, show or hide the soft keyboard through the system
 * InputMethodManager, including a show that waits 300 ms on a Timer before asking for the
 * keyboard.
 */
package com.brilarix.app.addressbook.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Desc 键盘工具类
 * </p>
 */
public class KeyBoardUtil {

	/**
	 * 隐藏或显示输入法软键盘
	 */
	public static void toggleKeyboard(Context context) {
		InputMethodManager imm =(InputMethodManager)context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
		// The toggle is requested only while an input method is active.
		if (imm.isActive()) {
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public static void showKeyboardDelayed(final EditText editText) {
		// A new Timer is made on each call, and the task cancels it on its first run, so the
		// timer's thread ends after the single show.
		final Timer timer = new Timer();
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, 0);
			}
		};

		timer.schedule(timerTask, 300);
	}

	/*** 显示输入法 */
	public static void showSoftInput(Context context, View view) {
		// Focus is requested first, because the input method is asked to show for this view.
		view.requestFocus();
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/*** 隐藏输入法 */
	public static void hideKeyboard(Context context, View view) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}

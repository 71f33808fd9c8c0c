/*
 * One shared instance shows a date picker that opens on today, blocks later days and reports the
 * picked date to the page. Call init with an activity that implements CallBack before show. Call
 * release when the page goes away so the shared instance drops its references.
 */
package com.brilarix.app.addressbook.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 日期选择: 选到今天为止的某一天, 以 年、月(1起)、日 回调给页面
 */
public class TimePickerUtil {

    public interface CallBack {
        void getDate(String year, String month, String day);
    }

    private static TimePickerUtil instance;
    private Activity activity;
    private CallBack callBack;
    private DatePickerDialog dialog;

    public static TimePickerUtil getInstance() {
        if (instance == null) {
            instance = new TimePickerUtil();
        }
        return instance;
    }

    /** 页面本身实现 CallBack */
    public TimePickerUtil init(Activity activity) {
        this.activity = activity;
        // Throws ClassCastException when the activity does not implement CallBack.
        this.callBack = (CallBack) activity;
        return this;
    }

    public void show() {
        Calendar today = Calendar.getInstance();
        dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (callBack != null) {
                    // DatePicker months count from 0, hence the +1: picking March reports "3".
                    callBack.getDate(String.valueOf(year), String.valueOf(month + 1), String.valueOf(dayOfMonth));
                }
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
        // The maximum date is the current moment, so future days cannot be picked.
        dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        dialog.show();
    }

    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the fields lets the closed page be collected despite the static instance.
        dialog = null;
        activity = null;
        callBack = null;
    }
}

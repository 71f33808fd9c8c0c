/*
 * Builds a date or date-time picker dialog. The constructor expands startDate..endDate into a list
 * of day strings, inclusive at both ends. show() then builds NumberPickers for day, hour and
 * minute, and preselects the values from the given time. Confirming always hands the handler
 * "yyyy-MM-dd HH:mm". setShowTime and setLoop take effect only at the next show call.
 */
package com.brilarix.app.addressbook.rvds.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期(时间)选择框, 可选范围为 startDate 至 endDate, 结果格式 yyyy-MM-dd HH:mm
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private final Context context;
    private final ResultHandler handler;
    /**
     * Built once in the constructor. If a date fails to parse it keeps whatever days were added
     * before the failure, and an empty list makes show a no-op.
     */
    private final List<String> days = new ArrayList<>();
    private boolean showTime = true;
    private boolean loop = true;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar day = Calendar.getInstance();
            // Only the day part of startDate is used, so iteration starts at that day's midnight.
            // endDate must include a time, because it is parsed with the full pattern.
            day.setTime(dayFormat.parse(startDate.split(" ")[0]));
            Calendar end = Calendar.getInstance();
            end.setTime(format.parse(endDate));
            // The end day is included when its midnight is not after end: from day D to D+2 at
            // 10:30 this adds D, D+1 and D+2.
            while (!day.after(end)) {
                days.add(dayFormat.format(day.getTime()));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * @param time 当前选中的时间, yyyy-MM-dd 或 yyyy-MM-dd HH:mm
     */
    public void show(String time) {
        if (days.isEmpty()) {
            return;
        }
        // A day that is not in the list gives indexOf -1, so the first day is preselected.
        NumberPicker dayPicker = picker(0, days.size() - 1, Math.max(0, days.indexOf(time.split(" ")[0])));
        dayPicker.setDisplayedValues(days.toArray(new String[0]));
        // A date-only input preselects 00:00; an input with a time must be "HH:mm" digits for
        // parseInt to succeed.
        String[] clock = time.contains(" ") ? time.split(" ")[1].split(":") : new String[]{"0", "0"};
        NumberPicker hourPicker = picker(0, 23, Integer.parseInt(clock[0]));
        NumberPicker minutePicker = picker(0, 59, Integer.parseInt(clock[1]));
        LinearLayout layout = new LinearLayout(context);
        layout.addView(dayPicker);
        // The hour and minute pickers exist even when hidden, so a date-only dialog still returns
        // their preset values, for example " 00:00".
        if (showTime) {
            layout.addView(hourPicker);
            layout.addView(minutePicker);
        }
        new AlertDialog.Builder(context)
                .setTitle(showTime ? "选择时间" : "选择日期")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> handler.handle(days.get(dayPicker.getValue())
                        + String.format(Locale.CHINA, " %02d:%02d", hourPicker.getValue(), minutePicker.getValue())))
                .show();
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // The loop flag is read when the picker is built, so setLoop must come before show.
        picker.setWrapSelectorWheel(loop);
        return picker;
    }
}

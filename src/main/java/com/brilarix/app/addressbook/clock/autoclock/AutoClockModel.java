/*
 * Clocks in automatically at the current position when the "autoClock" flag in the "clock"
 * preferences is on. It asks LocationProvider for one position and passes it to a ClockViewModel
 * that has no activity, so the result shows only as a toast. A null location sends nothing.
 */
package com.brilarix.app.addressbook.clock.autoclock;

import android.content.Context;

import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.clock.viewmodel.ClockViewModel;
import com.jalnotix.base.location.LocationProvider;

import kotlin.Unit;

/**
 * 登录后自动打卡: 仅在打卡设置中开启自动打卡时进行, 定位后在当前位置上班打卡
 */
public class AutoClockModel {
    public void start() {
        if (!IApplication.getContext().getSharedPreferences("clock", Context.MODE_PRIVATE).getBoolean("autoClock", false)) {
            return;
        }
        LocationProvider.options().locate(location -> {
            if (location != null) {
                new ClockViewModel(null).clockIn(location.getLatitude(), location.getLongitude());
            }
            // The Kotlin callback type expects Unit back, so the Java lambda returns it.
            return Unit.INSTANCE;
        });
    }
}

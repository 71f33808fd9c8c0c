package com.brilarix.app.addressbook.clock.autoclock;

import android.content.Context;

import com.brilarix.app.addressbook.app.IApplication;

/**
 * 登录后自动打卡: 仅在打卡设置中开启自动打卡时进行
 */
public class AutoClockModel {
    public void start() {
        if (!IApplication.getContext().getSharedPreferences("clock", Context.MODE_PRIVATE).getBoolean("autoClock", false)) {
            return;
        }
        IApplication.instance.locationClient.start();
    }
}

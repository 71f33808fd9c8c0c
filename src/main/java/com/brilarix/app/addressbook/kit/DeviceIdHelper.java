/*
 * Returns an identifier stored in the private "device" preferences. The first call makes a random
 * UUID, strips its hyphens to leave 32 hex characters, and saves it. Later calls return the saved
 * value until the app's data is cleared.
 */
package com.brilarix.app.addressbook.kit;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备标识: 首次使用时生成并保存, 登录时作为 equipmentId 发送
 */
public class DeviceIdHelper {
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceId", id).apply();
        }
        return id;
    }
}

// Stands in for the MobTech ShareSDK entry: holds the app context and hands out platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wework.Wework;

public class ShareSDK {
    private static Context context;

    public static void initSDK(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Platform getPlatform(String name) {
        if (Wework.NAME.equals(name)) {
            return new Wework(context);
        }
        return null;
    }
}

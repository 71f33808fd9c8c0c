// Stands in for the WeCom (lib_wwapi) factory: hands messages to the WeCom app's share activity when it is installed.
package com.tencent.wework.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.wework.api.model.BaseMessage;

public class WWAPIFactory {
    static final String WEWORK_PACKAGE = "com.tencent.wework";

    public static IWWAPI createWWAPI(Context context) {
        Context app = context.getApplicationContext();
        return new IWWAPI() {
            @Override
            public boolean isWWAppInstalled() {
                try {
                    app.getPackageManager().getPackageInfo(WEWORK_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendMessage(BaseMessage message) {
                if (!isWWAppInstalled()) {
                    return false;
                }
                Bundle bundle = new Bundle();
                message.toBundle(bundle);
                app.startActivity(new Intent()
                        .setClassName(WEWORK_PACKAGE, "com.tencent.wework.launch.AppSchemeLaunchActivity")
                        .putExtras(bundle)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }
        };
    }
}

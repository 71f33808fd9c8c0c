// Stands in for the WeChat OpenSDK factory: the API answers from the installed packages and opens WeChat by its launch intent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {
    private static final String WECHAT = "com.tencent.mm";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        final Context app = context.getApplicationContext();
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Always true here; the SDK returns false when WeChat is missing or fails its
                // signature check.
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    app.getPackageManager().getPackageInfo(WECHAT, 0);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public boolean openWXApp() {
                Intent intent = app.getPackageManager().getLaunchIntentForPackage(WECHAT);
                if (intent == null) {
                    return false;
                }
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }
        };
    }
}

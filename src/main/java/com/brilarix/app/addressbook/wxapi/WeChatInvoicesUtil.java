/*
 * Creates a WeChat OpenSDK handle registered under APP_ID; fetchInvoices opens the WeChat app
 * through such a handle.
 */
package com.brilarix.app.addressbook.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信发票: 打开微信卡包选择发票
 */
public class WeChatInvoicesUtil {
    public static final String APP_ID = "wx_addressbook";

    public static IWXAPI createApi(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, false);
        // Registration happens before return, so callers can use the handle directly.
        api.registerApp(APP_ID);
        return api;
    }

    public static void fetchInvoices(IWXAPI api, Activity activity) {
        api.openWXApp();
    }
}

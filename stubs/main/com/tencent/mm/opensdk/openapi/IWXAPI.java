// Stands in for the WeChat OpenSDK API (com.tencent.mm.opensdk): installed check and opening the WeChat app.
package com.tencent.mm.opensdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean openWXApp();
}

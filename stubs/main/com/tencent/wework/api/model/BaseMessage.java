// Stands in for the WeCom (lib_wwapi) message base.
package com.tencent.wework.api.model;

import android.os.Bundle;

public abstract class BaseMessage {
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;

    public void toBundle(Bundle bundle) {
        bundle.putString("_wwapi_basemessage_appPkg", appPkg);
        bundle.putString("_wwapi_basemessage_appName", appName);
        bundle.putString("_wwapi_basemessage_appId", appId);
        bundle.putString("_wwapi_basemessage_agentId", agentId);
    }
}

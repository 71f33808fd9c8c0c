// Stands in for the WeCom (lib_wwapi) API handle.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {
    boolean isWWAppInstalled();

    boolean sendMessage(BaseMessage message);
}

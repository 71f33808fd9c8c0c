// Stands in for the Umeng Social SDK share platforms, each with its SSO request code.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    GENERIC(0), WEIXIN(10086), WEIXIN_CIRCLE(10087), QQ(5658), FACEBOOK(64206);

    private final int reqCode;

    SHARE_MEDIA(int reqCode) {
        this.reqCode = reqCode;
    }

    public int getReqCode() {
        return reqCode;
    }
}

// Stands in for the Umeng Social SDK socialize entity (obfuscated e0): config, share type, media, text, url and device token of one share.
package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

public class e0 {
    private static final Map<SHARE_MEDIA, String> APP_IDS = new HashMap<>();
    public String d;
    private d0 config;
    private ShareType shareType;
    private UMediaObject media;
    private String text;
    private String deviceToken;

    public d0 m() {
        return config;
    }

    public void L(d0 config) {
        this.config = config;
    }

    public void W(ShareType shareType) {
        this.shareType = shareType;
    }

    public void P(UMediaObject media) {
        this.media = media;
    }

    public UMediaObject r() {
        return media;
    }

    public void R(String text) {
        this.text = text;
    }

    public String x() {
        return text;
    }

    public void T(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public static void J(SHARE_MEDIA platform, String appId) {
        APP_IDS.put(platform, appId);
    }
}

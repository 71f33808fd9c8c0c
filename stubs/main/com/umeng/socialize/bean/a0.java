// Stands in for the Umeng Social SDK platform content (obfuscated a0: platform name and app key or text).
package com.umeng.socialize.bean;

public class a0 {
    public final String platform;
    public final String value;

    public a0(String platform, String value) {
        this.platform = platform;
        this.value = value;
    }
}
